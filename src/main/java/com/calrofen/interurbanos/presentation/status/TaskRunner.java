/*
 * Runs the startup tasks one after another on whichever thread calls run, stopping at the first
 * one that does not succeed. It then posts one summary Message to the ResultHandler.
 */
package com.calrofen.interurbanos.presentation.status;

import android.os.Message;

import com.calrofen.interurbanos.presentation.initialization.task.MessageSource;

import java.util.List;

public class TaskRunner implements Runnable {
    private List<MessageSource> tasks;
    private final ResultHandler handler;

    public TaskRunner(List<MessageSource> tasks, ResultHandler resultHandler) {
        this.tasks = tasks;
        this.handler = resultHandler;
    }

    // Runs the tasks in order and reports the first result that is not a success
    @Override
    public void run() {
        Message result = new Message();
        result.what = 0;
        for (MessageSource task : tasks) {
            Message taskResult = task.execute();
            // For example, tasks returning 0, 1 and 0 stop at the second one, whose 1 and obj are
            // copied; the third task never runs.
            if (taskResult.what != 0) {
                result.what = taskResult.what;
                result.obj = taskResult.obj;
                break;
            }
        }
        handler.sendMessage(result);
    }
}
