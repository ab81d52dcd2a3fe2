package com.calrofen.interurbanos.data.database.stops;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Opens the stops database that the startup tasks install in the files directory. The file is
 * never built here: the tasks copy the bundled StopsDatabase.sqlite and mark it as version 21, and
 * IntegrityCheckTask replaces a file of any other version, so no schema or migration lives here.
 */
public class StopsDatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "StopsDatabase.sqlite";
    // Must match the version AssetCopyTask, IntegrityCheckTask and UpdateDatabaseTask write.
    public static final int DATABASE_VERSION = 21;

    public StopsDatabaseHelper(Context context) {
        super(context, new File(context.getFilesDir(), DATABASE_NAME).getPath(), null, DATABASE_VERSION);
    }

    /**
     * Reached only when the file is missing; the tables come with the bundled copy.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * The bundled copy is replaced whole, never migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
