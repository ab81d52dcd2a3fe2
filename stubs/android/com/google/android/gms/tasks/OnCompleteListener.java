// Stand-in for Google Play services' OnCompleteListener (play-services-tasks), written for this project.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
