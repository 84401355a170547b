// Stand-in for Firebase Performance's URL instrumentation: hands the connection back unchanged (no timing is recorded).
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
