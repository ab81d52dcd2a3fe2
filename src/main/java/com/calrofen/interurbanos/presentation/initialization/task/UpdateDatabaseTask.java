/*
 * Refreshes the stops database for upgrades by overwriting the file with the bundled asset. The
 * copy is skipped when UserSettings already records a version at or above DATABASE_VERSION. Unlike
 * AssetCopyTask, it updates only the UserSettings value and does not stamp the SQLite user
 * version. It returns what 0 on success or skip. On an IOException it returns what 1 with the
 * exception message, after deleting the file and resetting the stored version to 0.
 */
package com.calrofen.interurbanos.presentation.initialization.task;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Message;

import com.calrofen.interurbanos.core.settings.UserSettings;
import com.calrofen.interurbanos.data.database.stops.StopsDatabaseHelper;
import com.calrofen.interurbanos.error.ErrorReporter;
import com.calrofen.interurbanos.presentation.initialization.error.UpdateStopsDatabaseError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UpdateDatabaseTask extends MessageSource {
    private final Context context;
    private final AssetManager assets;
    private final String dir;

    public UpdateDatabaseTask(Context context, String dir) {
        this.context = context;
        this.assets = context.getAssets();
        this.dir = dir;
    }

    @Override
    public Message execute() {
        Message message = new Message();
        try {
            // The asset is opened before the version check, and the skip path closes it again.
            InputStream input = assets.open("StopsDatabase.sqlite");
            String outputPath = dir + File.separator + StopsDatabaseHelper.DATABASE_NAME;
            // For example, a stored version equal to DATABASE_VERSION skips the copy, while 0,
            // written after any failed install, forces it.
            if (UserSettings.getStopsDatabaseVersion(context) >= StopsDatabaseHelper.DATABASE_VERSION) {
                input.close();
                message.what = 0;
                return message;
            }
            File outputFile = new File(outputPath);

            outputFile.createNewFile();
            // Passing append false truncates the file, so the copy fully replaces the old content.
            FileOutputStream output = new FileOutputStream(outputPath, false);
            byte[] buffer = new byte[1024];
            int l;
            while ((l = input.read(buffer)) > 0) {
                output.write(buffer, 0, l);
            }
            output.flush();
            output.close();
            input.close();

            UserSettings.setStopsDatabaseVersion(context, StopsDatabaseHelper.DATABASE_VERSION);
            message.what = 0;
        } catch (IOException e) {
            ErrorReporter.reportException(new UpdateStopsDatabaseError(e));
            message.what = 1;
            message.obj = e.getMessage();
            String outputPath = dir + File.separator + StopsDatabaseHelper.DATABASE_NAME;
            File outputFile = new File(outputPath);
            if (outputFile.exists()) {
                outputFile.delete();
            }
            UserSettings.setStopsDatabaseVersion(context, 0);
        }
        return message;
    }
}
