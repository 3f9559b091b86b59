/*
 * Keeps one SQLiteOpenHelper for the current application context and hands its writable database
 * to every DAO. The version is fixed at 1, and onCreate and onUpgrade do nothing.
 */
package com.dravazo.domyphonemate.service.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 所有DAO共用的数据库。各表由其DAO在第一次使用时建立。
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "phonemate.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Replaced only when a different application context asks for the database.
     */
    private static DatabaseHelper instance;
    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * 打开（或在closeDatabase之后重新打开）共用的数据库
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        // A new application (a new process of the app) opens its own database.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance.getWritableDatabase();
    }

    /**
     * 关闭数据库，下次使用时重新打开
     */
    public static synchronized void closeDatabase() {
        // The instance is kept after closing, so the next getDatabase call reuses this helper and
        // reopens its database.
        if (instance != null) {
            instance.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
