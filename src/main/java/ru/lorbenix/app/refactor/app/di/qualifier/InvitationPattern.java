package ru.lorbenix.app.refactor.app.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the String that is the invitation message pattern (one %s for the invitation URL).
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface InvitationPattern {
}
