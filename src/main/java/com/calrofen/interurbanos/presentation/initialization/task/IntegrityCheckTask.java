/*
 * Verifies the installed stops database on ordinary launches and replaces it with the bundled
 * asset when needed. execute checks four things in order: the file exists, SQLite's integrity
 * check passes, the user version equals DATABASE_VERSION, and the ZSTOP table can be queried. The
 * first failed check calls repairDatabase, which copies the asset over the file, stamps the
 * version and reports a StopsDatabaseRepairedWarning. A repair still yields what 0. Only an
 * exception escaping these steps yields what 1, after the file is deleted and the stored version
 * is reset to 0.
 */
package com.calrofen.interurbanos.presentation.initialization.task;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Message;
import android.util.Log;

import com.calrofen.interurbanos.core.settings.UserSettings;
import com.calrofen.interurbanos.data.database.stops.StopsDatabaseHelper;
import com.calrofen.interurbanos.error.ErrorReporter;
import com.calrofen.interurbanos.presentation.initialization.error.InstallStopsDatabaseError;
import com.calrofen.interurbanos.presentation.initialization.error.StopsDatabaseRepairedWarning;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IntegrityCheckTask extends MessageSource {

    private final AssetManager assets;
    private final String databaseDir;
    private final Context context;

    public IntegrityCheckTask(Context context, String dir) {
        this.assets = context.getAssets();
        this.databaseDir = dir;
        this.context = context;
    }

    @Override
    public Message execute() {
        Log.d("DatabaseIntegrityCheck", "Running DatabaseIntegrityCheck");
        Message message = new Message();
        // AssetCopyTask and UpdateDatabaseTask write to this same path.
        String databasePath = databaseDir + File.separator + StopsDatabaseHelper.DATABASE_NAME;
        File databaseFile = new File(databasePath);
        try {
            // The existence check comes first because openDatabase without CREATE_IF_NECESSARY
            // throws on a missing file.
            if(!databaseFile.exists()){
                Log.d("DatabaseIntegrityCheck", "Repairing not existing");
                this.repairDatabase(databasePath, "not existing");
                message.what = 0;
                return message;
            }

            SQLiteDatabase database = SQLiteDatabase.openDatabase(databasePath, null,
                    SQLiteDatabase.OPEN_READWRITE);
            if (!database.isDatabaseIntegrityOk()) {
                Log.d("DatabaseIntegrityCheck", "Repairing integrity fail");
                // The connection is closed before repairDatabase deletes and rewrites the file.
                database.close();
                this.repairDatabase(databasePath, "integrity fail");
                message.what = 0;
                return message;
            }
            int version = database.getVersion();
            // Any mismatch, lower or higher, triggers a repair, and the repair restamps the
            // version.
            if(version!=StopsDatabaseHelper.DATABASE_VERSION){
                Log.d("DatabaseIntegrityCheck",
                        "Version "+version+" does not match binary version 21");
                database.close();
                this.repairDatabase(
                        databasePath,
                        "Version "+version+" does not match binary version 21"
                );
                message.what = 0;
                return message;
            }
            // Querying the stops table fails when it is missing
            try {
                // Only the exception matters here; the cursor is closed unread.
                database.query("ZSTOP", null, null, null, null, null, null).close();
            } catch (SQLiteException e) {
                Log.d("DatabaseIntegrityCheck", "Stops table does not exist");
                // This repair runs while the connection from above is still open. The finally
                // block closes it after repairDatabase returns.
                this.repairDatabase(databasePath, "Stops table does not exist");
                message.what = 0;
                return message;
            }finally {
                // Runs on every exit from the inner try, including the early return after a
                // repair.
                database.close();
            }
            message.what = 0;
        } catch (Exception e) {
            // Any failure, including one thrown from inside repairDatabase, lands here.
            Log.d("DatabaseIntegrityCheck", "Crash!");
            ErrorReporter.reportException(new InstallStopsDatabaseError(e));
            message.what = 1;
            message.obj = e.getMessage();
            if (databaseFile.exists()) {
                databaseFile.delete();
            }
            Log.d("DatabaseIntegrityCheck", "Set Stops Database Version 0");
            UserSettings.setStopsDatabaseVersion(context, 0);
        }

        return message;
    }

    // Replaces the database file with the bundled copy and reports the reason
    private void repairDatabase(String databasePath, String msg) throws IOException {
        // Deleting first and then writing with append false both ensure that no bytes of the old
        // file remain.
        File databaseFile = new File(databasePath);
        if(databaseFile.exists()){
            databaseFile.delete();
        }

        InputStream input = this.assets.open("StopsDatabase.sqlite");
        File outputFile = new File(databasePath);
        outputFile.createNewFile();
        FileOutputStream output = new FileOutputStream(databasePath, false);
        byte[] buffer = new byte[1024];
        int l;
        while ((l = input.read(buffer)) > 0) {
            output.write(buffer, 0, l);
        }
        output.flush();
        output.close();
        input.close();
        // The copied file is reopened only to stamp DATABASE_VERSION, so the version check passes
        // on the next launch.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
        database.setVersion(StopsDatabaseHelper.DATABASE_VERSION);
        database.close();
        UserSettings.setStopsDatabaseVersion(context, StopsDatabaseHelper.DATABASE_VERSION);
        // Reported as a warning only after the copy and stamp succeed; execute still returns
        // success.
        ErrorReporter.reportException(new StopsDatabaseRepairedWarning(msg));
    }
}
