// Stand-in for Remote Config's server exception: its message; the HTTP status and error code are not kept.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigServerException extends Exception {
    public FirebaseRemoteConfigServerException(int httpStatusCode, String message, int code) {
        super(message);
    }
}
