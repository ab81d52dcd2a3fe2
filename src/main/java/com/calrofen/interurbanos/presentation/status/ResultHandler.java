/*
 * Delivers the single combined startup result from TaskRunner to a VersionCheckCallback on the
 * looper the handler was built with.
 */
package com.calrofen.interurbanos.presentation.status;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResultHandler extends Handler {

    private final VersionCheckPresenter.VersionCheckCallback listener;

    ResultHandler(Looper looper, VersionCheckPresenter.VersionCheckCallback listener) {
        super(looper);
        this.listener = listener;
    }

    // what: 0 success, 1 error with message in obj, 2 warning
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other what value is ignored and no callback fires. The error case casts obj to
        // String, which the tasks fill from an exception message that may be null.
        switch (msg.what) {
            case 0:
                listener.onSuccess();
                break;
            case 2:
                listener.onWarning();
                break;
            case 1:
                listener.onError((String) msg.obj);
                break;
        }

    }
}
