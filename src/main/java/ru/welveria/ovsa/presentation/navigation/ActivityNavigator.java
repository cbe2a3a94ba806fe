package ru.welveria.ovsa.presentation.navigation;

/**
 * Moves between screens. Every activity receives the one navigator of the application graph.
 */
public interface ActivityNavigator {
}
