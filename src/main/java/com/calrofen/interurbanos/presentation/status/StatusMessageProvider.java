package com.calrofen.interurbanos.presentation.status;

import android.os.Message;

import com.calrofen.interurbanos.presentation.initialization.task.MessageSource;

/**
 * The first startup step: it reports success, the status the run starts from, so that a run
 * whose other steps all pass ends in success.
 */
public class StatusMessageProvider extends MessageSource {

    // ResultHandler reads what 0 as success, 1 as error and 2 as warning.
    private static final int SUCCESS = 0;

    @Override
    public Message execute() {
        Message message = new Message();
        message.what = SUCCESS;
        return message;
    }
}
