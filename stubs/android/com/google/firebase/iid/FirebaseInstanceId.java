package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for the Firebase push service's instance-id client, which is not served here. It hands
 * out one random token per app process, as the real client hands out one per installation.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
