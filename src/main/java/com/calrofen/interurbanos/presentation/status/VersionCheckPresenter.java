package com.calrofen.interurbanos.presentation.status;

import android.app.Activity;
import android.os.Looper;

import com.calrofen.interurbanos.core.api.LondonApiClient;
import com.calrofen.interurbanos.core.settings.UserSettings;
import com.calrofen.interurbanos.presentation.initialization.task.AssetCopyTask;
import com.calrofen.interurbanos.presentation.initialization.task.IntegrityCheckTask;
import com.calrofen.interurbanos.presentation.initialization.task.MessageSource;
import com.calrofen.interurbanos.presentation.initialization.task.UpdateDatabaseTask;
import com.calrofen.interurbanos.presentation.initialization.task.UserSyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the startup task sequence and runs it on a new background thread, with the result sent
 * back to the callback on the main looper. Every sequence begins with a StatusMessageProvider and
 * ends with UserSyncTask, and one database task sits between them. Each start leads to at most one
 * of onSuccess, onWarning or onError.
 */
public class VersionCheckPresenter {

    private final Activity activity;
    private final ResultHandler resultHandler;

    public VersionCheckPresenter(Activity activity,
                                 LondonApiClient api,
                                 VersionCheckCallback listener) {
        this.activity = activity;
        // Bound to the main looper so callbacks can update views even though the tasks run on
        // another thread.
        this.resultHandler = new ResultHandler(Looper.getMainLooper(), listener);
    }

    private List<MessageSource> buildAssetCopyTasks() {
        List<MessageSource> sequence = new ArrayList<>();
        sequence.add(new AssetCopyTask(activity, activity.getAssets(),
                activity.getFilesDir().toString()));
        return sequence;
    }

    // First run installs the stops database, old versions update it, otherwise it is only checked
    private List<MessageSource> buildInitialTasks() {
        List<MessageSource> sequence = new ArrayList<>();
        sequence.add(new StatusMessageProvider());
        if (UserSettings.isFirstRun(activity)) {
            sequence.addAll(buildAssetCopyTasks());
        } else if (UserSettings.getLastVersionRun(activity) < 60) {
            sequence.addAll(buildUpdateTasks());
        } else {
            sequence.add(new IntegrityCheckTask(activity, activity.getFilesDir().toString()));
        }
        // Added last, so a database failure stops the sequence before the token sync.
        sequence.add(new UserSyncTask(activity));
        return sequence;
    }

    private List<MessageSource> buildUpdateTasks() {
        List<MessageSource> sequence = new ArrayList<>();
        sequence.add(new UpdateDatabaseTask(activity, activity.getFilesDir().toString()));
        return sequence;
    }

    public void start(){
        TaskRunner taskRunner = new TaskRunner(buildInitialTasks(), resultHandler);
        // Each call to start creates a separate thread that runs its own freshly built sequence.
        Thread thread = new Thread(taskRunner);
        thread.start();
    }

    public interface VersionCheckCallback {
        void onSuccess();

        void onWarning();

        void onError(String message);
    }


}
