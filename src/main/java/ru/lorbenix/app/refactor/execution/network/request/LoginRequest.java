/*
 * Immutable carrier of a login, a password and a soc value, set together in the constructor.
 */
package ru.lorbenix.app.refactor.execution.network.request;

public class LoginRequest {

    public final String login;
    public final String password;
    public final String soc;

    public LoginRequest(String login, String password, String soc) {
        this.login = login;
        this.password = password;
        this.soc = soc;
    }
}
