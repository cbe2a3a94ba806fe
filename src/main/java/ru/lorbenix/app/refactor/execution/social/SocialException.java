package ru.lorbenix.app.refactor.execution.social;

/**
 * Error of a social network's sign-in or friends request; the message is shown to the user. The
 * id names the network it came from.
 */
public class SocialException extends Exception {

    public SocialException(int network, String message) {
        super(message);
    }
}
