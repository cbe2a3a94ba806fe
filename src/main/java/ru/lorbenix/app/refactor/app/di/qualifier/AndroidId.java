package ru.lorbenix.app.refactor.app.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the String that is this device's Android id.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AndroidId {
}
