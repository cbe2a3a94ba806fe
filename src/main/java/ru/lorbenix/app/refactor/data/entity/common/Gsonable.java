package ru.lorbenix.app.refactor.data.entity.common;

/**
 * An entity that can give itself back as JSON text.
 */
public interface Gsonable {

    String toJsonString();
}
