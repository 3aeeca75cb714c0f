/*
 * Stand-in for LitePal (not served here): one SQLite database through Android's SQLiteDatabase,
 * a table per saved class with a column per field of a plain type (String, numbers, boolean).
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        if (database != null) database.close();
        database = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            // The database name is fixed here, while LitePal takes it from litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /** Every saved row of the class, in the order they were saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        // Takes no ids, unlike LitePal's findAll(Class, long...), and never fills a row's id.
        List<T> rows = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        try (Cursor cursor = getDatabase().query(table(modelClass), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T row = modelClass.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (cursor.isNull(index)) continue;
                    Class<?> type = field.getType();
                    if (type == String.class) field.set(row, cursor.getString(index));
                    else if (type == int.class || type == Integer.class) field.set(row, cursor.getInt(index));
                    else if (type == long.class || type == Long.class) field.set(row, cursor.getLong(index));
                    else if (type == double.class || type == Double.class) field.set(row, cursor.getDouble(index));
                    else if (type == float.class || type == Float.class) field.set(row, cursor.getFloat(index));
                    else field.set(row, cursor.getInt(index) != 0);
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    static long insert(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                if (value instanceof Boolean) values.put(field.getName(), (Boolean) value ? 1 : 0);
                else if (value != null) values.put(field.getName(), value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return getDatabase().insert(table(model.getClass()), null, values);
    }

    /** The class's table, created on first use. */
    private static String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName().toLowerCase();
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            Class<?> type = field.getType();
            create.append(", ").append(field.getName()).append(type == String.class ? " TEXT"
                    : type == double.class || type == Double.class || type == float.class || type == Float.class ? " REAL" : " INTEGER");
        }
        getDatabase().execSQL(create.append(")").toString());
        return name;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            Class<?> type = field.getType();
            // Date and byte[] fields, which LitePal stores, are left out here.
            boolean plain = type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class;
            if (plain && !Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())
                    && !field.getName().equals("id")) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
