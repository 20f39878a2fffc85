package com.dravenex.kejibeidou.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravenex.kejibeidou.entity.TCGroupSchema;
import com.dravenex.kejibeidou.entity.TCUserSchema;

import java.util.ArrayList;
import java.util.List;

/**
 * The local store of the instant-messaging groups (TCGroupSchema) and users (TCUserSchema) of the
 * signed-in user, in an SQLite database. init(Context) opens it once; getDaoSession() gives the
 * operations. Logging out empties both tables with deleteAll.
 */
public class DBUtils {

    private static final String DB_NAME = "im_local.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE_GROUP = "tc_group";
    private static final String TABLE_USER = "tc_user";

    private static final String COL_GROUP_ID = "group_id";
    private static final String COL_GROUP_NAME = "group_name";
    private static final String COL_GROUP_DESCRIPTION = "group_description";
    private static final String COL_GROUP_LOGO = "group_logo";

    private static final String COL_UID = "uid";
    private static final String COL_NAME = "name";
    private static final String COL_HEAD = "head";

    private static DBUtils instance;

    private DaoSession daoSession;

    public static synchronized DBUtils getInstance() {
        if (instance == null) {
            instance = new DBUtils();
        }
        return instance;
    }

    private DBUtils() {
    }

    /** Opens the database; later calls do nothing. */
    public synchronized void init(Context context) {
        if (daoSession == null) {
            daoSession = new DaoSession(new OpenHelper(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context));
        }
    }

    /** The operations on the store. init(Context) must have been called. */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            throw new IllegalStateException("DBUtils.init(Context) has not been called");
        }
        return daoSession;
    }

    /**
     * Reads and writes the two tables. Saving a group or user whose id is already stored replaces
     * it.
     */
    public static class DaoSession {

        private final SQLiteOpenHelper helper;

        DaoSession(SQLiteOpenHelper helper) {
            this.helper = helper;
        }

        /** Stores the groups (by groupId), all in one transaction. */
        public void saveGroups(List<TCGroupSchema> groups) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (TCGroupSchema group : groups) {
                    ContentValues values = new ContentValues();
                    values.put(COL_GROUP_ID, group.getGroupId());
                    values.put(COL_GROUP_NAME, group.getGroupName());
                    values.put(COL_GROUP_DESCRIPTION, group.getGroupDescription());
                    values.put(COL_GROUP_LOGO, group.getGroupLogo());
                    db.insertWithOnConflict(TABLE_GROUP, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        /** Stores the users (by uid), all in one transaction. */
        public void saveUsers(List<TCUserSchema> users) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (TCUserSchema user : users) {
                    ContentValues values = new ContentValues();
                    values.put(COL_UID, user.getUid());
                    values.put(COL_NAME, user.getName());
                    values.put(COL_HEAD, user.getHead());
                    db.insertWithOnConflict(TABLE_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        /** All stored groups, in the order they were first saved. */
        public List<TCGroupSchema> loadAllGroups() {
            List<TCGroupSchema> groups = new ArrayList<>();
            Cursor cursor = helper.getReadableDatabase().query(TABLE_GROUP,
                    new String[]{COL_GROUP_ID, COL_GROUP_NAME, COL_GROUP_DESCRIPTION, COL_GROUP_LOGO},
                    null, null, null, null, "rowid");
            try {
                while (cursor.moveToNext()) {
                    TCGroupSchema group = new TCGroupSchema();
                    group.setGroupId(cursor.getString(0));
                    group.setGroupName(cursor.getString(1));
                    group.setGroupDescription(cursor.getString(2));
                    group.setGroupLogo(cursor.getString(3));
                    groups.add(group);
                }
            } finally {
                cursor.close();
            }
            return groups;
        }

        /** All stored users, in the order they were first saved. */
        public List<TCUserSchema> loadAllUsers() {
            List<TCUserSchema> users = new ArrayList<>();
            Cursor cursor = helper.getReadableDatabase().query(TABLE_USER,
                    new String[]{COL_UID, COL_NAME, COL_HEAD},
                    null, null, null, null, "rowid");
            try {
                while (cursor.moveToNext()) {
                    TCUserSchema user = new TCUserSchema();
                    user.setUid(cursor.getString(0));
                    user.setName(cursor.getString(1));
                    user.setHead(cursor.getString(2));
                    users.add(user);
                }
            } finally {
                cursor.close();
            }
            return users;
        }

        /** Empties the table of TCGroupSchema.class or TCUserSchema.class. */
        public void deleteAll(Class<?> entityClass) {
            helper.getWritableDatabase().delete(tableOf(entityClass), null, null);
        }

        private static String tableOf(Class<?> entityClass) {
            if (entityClass == TCGroupSchema.class) {
                return TABLE_GROUP;
            }
            if (entityClass == TCUserSchema.class) {
                return TABLE_USER;
            }
            throw new IllegalArgumentException("Not stored locally: " + entityClass);
        }
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_GROUP + " ("
                    + COL_GROUP_ID + " TEXT PRIMARY KEY NOT NULL, "
                    + COL_GROUP_NAME + " TEXT, "
                    + COL_GROUP_DESCRIPTION + " TEXT, "
                    + COL_GROUP_LOGO + " TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_USER + " ("
                    + COL_UID + " TEXT PRIMARY KEY NOT NULL, "
                    + COL_NAME + " TEXT, "
                    + COL_HEAD + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_GROUP);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
            onCreate(db);
        }
    }
}
