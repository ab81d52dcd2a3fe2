/*
 * Installs the stops database on first run by copying the bundled StopsDatabase.sqlite asset into
 * the database directory. It then stamps the file's SQLite user version and records the same
 * version in UserSettings. The result is a Message with what 0 on success. On an IOException it is
 * what 1 with the exception message in obj, after the partial file is deleted and the recorded
 * version is reset to 0, which makes UpdateDatabaseTask's version check treat the database as out
 * of date.
 */
package com.calrofen.interurbanos.presentation.initialization.task;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import com.calrofen.interurbanos.core.settings.UserSettings;
import com.calrofen.interurbanos.data.database.stops.StopsDatabaseHelper;
import com.calrofen.interurbanos.error.ErrorReporter;
import com.calrofen.interurbanos.presentation.initialization.error.InstallStopsDatabaseError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetCopyTask extends MessageSource {

    private final Context context;
    private final String databaseDir;
    private final AssetManager assets;

    public AssetCopyTask(Context context, AssetManager assets, String dir) {

        this.assets = assets;
        this.databaseDir = dir;
        this.context = context;
    }

    @Override
    public Message execute() {
        Message message = new Message();
        try {
            // Any file at databaseDir + "Interurbanos" is deleted before the new copy is written.
            String oldDatabasePath = databaseDir + "Interurbanos";
            File oldFile = new File(oldDatabasePath);
            if (oldFile.exists()) {
                oldFile.delete();
            }

            InputStream input = assets.open("StopsDatabase.sqlite");
            String outputPath = databaseDir + File.separator + StopsDatabaseHelper.DATABASE_NAME;
            File outputFile = new File(outputPath);

            outputFile.createNewFile();
            // Passing append false truncates any existing file, so a reinstall overwrites the file
            // rather than extending it.
            FileOutputStream output = new FileOutputStream(outputPath, false);
            byte[] buffer = new byte[1024];
            int l;
            // read returns -1 at end of stream. The loop copies up to 1024 bytes per pass, so a
            // 2500-byte asset is written as 1024, 1024 and 452 bytes.
            while ((l = input.read(buffer)) > 0) {
                output.write(buffer, 0, l);
            }
            output.flush();
            output.close();
            input.close();

            SQLiteDatabase database = SQLiteDatabase.openDatabase(outputPath, null, SQLiteDatabase.OPEN_READWRITE);
            // IntegrityCheckTask compares this stamped user version with DATABASE_VERSION on later
            // launches.
            database.setVersion(StopsDatabaseHelper.DATABASE_VERSION);
            database.close();
            UserSettings.setStopsDatabaseVersion(context, StopsDatabaseHelper.DATABASE_VERSION);
            message.what = 0;
        } catch (IOException e) {
            ErrorReporter.reportException(new InstallStopsDatabaseError(e));
            message.what = 1;
            message.obj = e.getMessage();
            String outputPath = databaseDir + File.separator + StopsDatabaseHelper.DATABASE_NAME;
            File outputFile = new File(outputPath);
            if (outputFile.exists()) {
                outputFile.delete();
            }
            UserSettings.setStopsDatabaseVersion(context, 0);
        }
        return message;
    }
}
