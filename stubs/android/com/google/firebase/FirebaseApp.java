// Stand-in for Firebase's FirebaseApp (firebase-common), written for this project: the other Firebase
// stand-ins take the application's context from it, the process's current Application.
package com.google.firebase;

import android.app.Application;
import android.content.Context;

public class FirebaseApp {

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /**
     * Made anew each time, so it always holds the process's current Application.
     */
    public static FirebaseApp getInstance() {
        return new FirebaseApp(currentApplication());
    }

    public Context getApplicationContext() {
        return context;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to run Firebase in", e);
        }
    }
}
