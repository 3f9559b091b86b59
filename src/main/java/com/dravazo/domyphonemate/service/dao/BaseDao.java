/*
 * Maps an entity class to one SQLite table by reflection. The constructor scans the class's
 * declared fields once, creates the table with one TEXT column per kept field, and keeps those
 * fields in declaration order. queryWhere fills new entities from rows through that field list,
 * and toValues builds ContentValues from the same list, so reads and writes use the same columns.
 * Each operation asks DatabaseHelper for the shared database again.
 */
package com.dravazo.domyphonemate.service.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravazo.domyphonemate.service.dao.annotation.EscapeColumn;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 实体与表的映射：实体的每个非静态、未标注EscapeColumn的String字段是同名的一列
 */
public abstract class BaseDao<T> {

    private final Context context;
    private final Class<T> entityClass;
    protected final String table;
    /**
     * Mapped fields in declaration order. Only the constructor fills this list, and queryWhere and
     * toValues both read it.
     */
    private final List<Field> columns = new ArrayList<Field>();

    /**
     * @param uniqueKey 唯一键的列（逗号分隔），插入时与之冲突的行被替换；null表示没有
     */
    protected BaseDao(Context context, Class<T> entityClass, String table, String uniqueKey) {
        // Keeps the application context, which is also the context DatabaseHelper compares against
        // when it decides whether to reuse its helper.
        this.context = context.getApplicationContext();
        this.entityClass = entityClass;
        this.table = table;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        for (Field field : entityClass.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(EscapeColumn.class)) {
                continue;
            }
            // The entity fields are private, so reflective get and set would throw
            // IllegalAccessException without this call.
            field.setAccessible(true);
            // The separator is chosen before the field is added, so the first column gets none:
            // fields a and b give "a TEXT, b TEXT".
            sql.append(columns.isEmpty() ? "" : ", ").append(field.getName()).append(" TEXT");
            columns.add(field);
        }
        if (uniqueKey != null) {
            // For table t with fields a and b and key "a", the statement becomes "CREATE TABLE IF
            // NOT EXISTS t (a TEXT, b TEXT, UNIQUE (a) ON CONFLICT REPLACE)", so inserting an
            // existing a replaces that row instead of failing.
            sql.append(", UNIQUE (").append(uniqueKey).append(") ON CONFLICT REPLACE");
        }
        // This runs every time a DAO is constructed, and IF NOT EXISTS makes it do nothing when
        // the table is already there, so the columns of an existing table stay as they are.
        getDatabase().execSQL(sql.append(")").toString());
    }

    /**
     * The database is fetched on each call rather than cached, so a DAO keeps working after
     * DatabaseHelper.closeDatabase.
     */
    protected final SQLiteDatabase getDatabase() {
        return DatabaseHelper.getDatabase(context);
    }

    public final List<T> queryWhere(String selection, String[] selectionArgs) {
        List<T> list = new ArrayList<T>();
        // Rows come back ordered by rowid, the key SQLite assigns on insert.
        Cursor cursor = getDatabase().query(table, null, selection, selectionArgs, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                // The entity needs an accessible no-argument constructor; a failure here surfaces
                // as IllegalStateException.
                T entity = entityClass.newInstance();
                for (Field field : columns) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the table has no
                    // column for a mapped field.
                    field.set(entity, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                }
                list.add(entity);
            }
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            // Closing in finally releases the cursor even when reflection fails partway through.
            cursor.close();
        }
        // No matching rows gives an empty list, not null.
        return list;
    }

    public final long insert(ContentValues values) {
        // Returns the new rowid, or -1 on failure. The values are written as given and do not pass
        // through the field mapping.
        return getDatabase().insert(table, null, values);
    }

    public final void insertAll(List<? extends T> entities) {
        SQLiteDatabase db = getDatabase();
        // One transaction covers the whole list: the rows are committed together at
        // endTransaction, and an exception thrown inside the loop rolls back every row inserted so
        // far.
        db.beginTransaction();
        try {
            for (T entity : entities) {
                db.insert(table, null, toValues(entity));
            }
            // Without this mark, endTransaction rolls the inserts back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final int delete(String whereClause, String[] whereArgs) {
        // Returns the number of rows removed.
        return getDatabase().delete(table, whereClause, whereArgs);
    }

    public final int count() {
        Cursor cursor = getDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null);
        try {
            // COUNT(*) always produces one row; the 0 fallback covers only an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    protected final ContentValues toValues(T entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns) {
                // The cast requires each mapped field to hold a String; a null field is stored as
                // NULL.
                values.put(field.getName(), (String) field.get(entity));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * 创建某种DAO
     */
    public interface Factory<D> {
        /**
         * Lets callers obtain a DAO whose constructor is private, given only a Context.
         */
        D create(Context context);
    }
}
