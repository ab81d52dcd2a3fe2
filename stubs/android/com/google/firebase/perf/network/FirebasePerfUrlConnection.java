// Stand-in for Firebase Performance's FirebasePerfUrlConnection (firebase-perf), written for this
// project: nothing is measured; the connection is handed back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
