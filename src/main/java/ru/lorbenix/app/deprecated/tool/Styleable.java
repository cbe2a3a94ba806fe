/*
 * A marker annotation that is dropped at compile time, so nothing can read it at runtime.
 */
package ru.lorbenix.app.deprecated.tool;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Styleable {
}
