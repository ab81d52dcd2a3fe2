/*
 * Startup task contract: execute returns a Message whose what encodes the outcome.
 */
package com.calrofen.interurbanos.presentation.initialization.task;

import android.os.Message;

public abstract class MessageSource {
    public abstract Message execute();
}
