package ru.welveria.ovsa.marker;

/**
 * An item with an id of its own, by which containers find it and list it for the server.
 */
public interface UniqueItem {

    long getId();
}
