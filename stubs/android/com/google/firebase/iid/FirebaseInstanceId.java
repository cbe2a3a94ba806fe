// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId, a push service
// that Google serves to its own apps): it gives this install a generated token, kept while the
// app's process lives.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * The push registration of this app install.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
