/*
 * A navigator with no members or dependencies, which the application graph can build through its
 * injectable constructor.
 */
package ru.welveria.ovsa.presentation.navigation.impl;

import javax.inject.Inject;

import ru.welveria.ovsa.presentation.navigation.ActivityNavigator;

/**
 * The navigator the application graph provides.
 */
public class ActivityNavigatorImpl implements ActivityNavigator {

    @Inject
    public ActivityNavigatorImpl() {
    }
}
