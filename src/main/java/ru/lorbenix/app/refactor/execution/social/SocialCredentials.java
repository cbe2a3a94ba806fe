/*
 * Token and network id are fixed at construction; e-mail and uid can be replaced later through
 * their setters.
 */
package ru.lorbenix.app.refactor.execution.social;

import java.io.Serializable;

import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.welveria.ovsa.execution.network.request.Requestable;

/**
 * Result of a social sign-in: the network's access token, the user's e-mail and uid there, and the
 * network id. Sent to the server as social/auth/mobile/ parts.
 */
public class SocialCredentials implements Requestable, Serializable {

    private String token;
    private String mail;
    private String uid;
    /**
     * The network id, the same index SocialManager.getSocialNetwork uses, e.g. 3 for
     * Odnoklassniki.
     */
    private int socialNetwork;

    public SocialCredentials(String token, String mail, String uid, int socialNetwork) {
        this.token = token;
        this.mail = mail;
        this.uid = uid;
        this.socialNetwork = socialNetwork;
    }

    public String getToken() {
        return token;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getSocialNetwork() {
        return socialNetwork;
    }

    @Override
    public MultipartRequestParams createMultipartParams() {
        // Each call builds a new params object, so a later setMail or setUid shows up only in
        // params created after it.
        MultipartRequestParams params = new MultipartRequestParams();
        // Part names differ from the fields: token is sent as access_token and mail as email.
        params.addPart("network", socialNetwork);
        params.addPart("uid", uid);
        params.addPart("access_token", token);
        params.addPart("email", mail);
        return params;
    }
}
