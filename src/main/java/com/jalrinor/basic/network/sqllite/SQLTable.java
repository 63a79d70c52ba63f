/*
 * Maps an entity class to a SQLite table by reflection. The constructor collects the class's
 * instance fields once. create builds the table from their types, toValues turns an entity into
 * ContentValues for insert and update, and query builds entities from cursor rows by field name.
 * Lookups use StatementBuilder selections with ? placeholders and are always ordered by gid. The
 * entity class needs a no-arg constructor and a gid field.
 */
package com.jalrinor.basic.network.sqllite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalrinor.basic.network.sqllite.builder.Equal;
import com.jalrinor.basic.network.sqllite.builder.StatementBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A table whose columns are the fields that its entity class declares (String, Long, Integer,
 * Float, Double or Boolean, a Boolean kept as 0 or 1). The field gid is the row id.
 */
public abstract class SQLTable<E> {

	public static final String GID = "gid";

	private final SQLiteOpenHelper helper;
	private final String name;
	private final Class<E> type;
	/**
	 * Fields are kept in the order getDeclaredFields returns them, and both create and toValues
	 * follow that order.
	 */
	private final List<Field> fields = new ArrayList<>();

	protected SQLTable(SQLiteOpenHelper helper, String name, Class<E> type) {
		this.helper = helper;
		this.name = name;
		this.type = type;
		// Only fields declared on the class itself become columns, so inherited fields are left
		// out; setAccessible lets private fields be read and written.
		for (Field field : type.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
	}

	public void create(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("CREATE TABLE ").append(name).append(" (");
		for (Field field : fields) {
			Class<?> t = field.getType();
			// gid becomes the autoincrement key. String maps to TEXT, Float and Double to REAL,
			// and every other type, including Long, Integer and Boolean, to INTEGER.
			sql.append(field.getName()).append(GID.equals(field.getName()) ? " INTEGER PRIMARY KEY AUTOINCREMENT"
					: t == String.class ? " TEXT" : t == Float.class || t == Double.class ? " REAL" : " INTEGER");
			// The last field closes the list, e.g. fields gid and title give CREATE TABLE t (gid
			// INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT).
			sql.append(field == fields.get(fields.size() - 1) ? ")" : ", ");
		}
		db.execSQL(sql.toString());
	}

	public List<E> getAllData() {
		return query(null, null, GID);
	}

	public List<E> getDatas(StatementBuilder statement) throws SQLTableException {
		try {
			// Runtime failures of the query, such as an unknown column in the selection, come back
			// as the checked SQLTableException.
			return query(statement.getSelection(), statement.getSelectionArgs(), GID);
		} catch (RuntimeException e) {
			throw new SQLTableException(e.getMessage(), e);
		}
	}

	public List<E> getDatasByValue(String column, Object value) throws SQLTableException {
		if (value instanceof Boolean) {
			// Booleans are stored as 1 or 0, so true is matched as the text 1; other values are
			// compared by their String.valueOf text.
			value = (Boolean) value ? 1 : 0;
		}
		return getDatas(new StatementBuilder().where(new Equal(column, String.valueOf(value))));
	}

	public E getDataByValue(String column, Object value) throws SQLTableException {
		List<E> datas = getDatasByValue(column, value);
		// When several rows match, only the first by gid is returned; when none match,
		// SQLTableException is thrown.
		if (datas.isEmpty()) {
			throw new SQLTableException("No row of " + name + " with " + column + " " + value, null);
		}
		return datas.get(0);
	}

	public E getDataByGID(long gid) throws SQLTableException {
		return getDataByValue(GID, gid);
	}

	/**
	 * Inserts the entity and gives it the row id as its gid.
	 */
	public long addData(E entity) throws SQLTableException {
		try {
			// insertOrThrow raises a runtime SQLException on failure, which is wrapped below. The
			// gid column is sent too, so a null gid lets SQLite choose the id.
			long id = helper.getWritableDatabase().insertOrThrow(name, null, toValues(entity));
			Field gid = field(GID);
			// The id is narrowed to int when the gid field is an Integer, e.g. row 42 sets Integer
			// 42; a Long field gets the long as it is.
			gid.set(entity, gid.getType() == Integer.class ? (Object) (int) id : (Object) id);
			return id;
		} catch (RuntimeException | IllegalAccessException e) {
			throw new SQLTableException(e.getMessage(), e);
		}
	}

	public int updateData(E entity) {
		// Every column is rewritten from the entity for the row with its gid; the result is the
		// number of rows changed, or 0 when no row has that gid.
		return helper.getWritableDatabase().update(name, toValues(entity), GID + " = ?",
				new String[] { String.valueOf(get(entity, GID)) });
	}

	public int removeData(E entity) {
		return removeDatasByValue(GID, get(entity, GID));
	}

	protected int removeDatasByValue(String column, Object value) {
		// Returns the number of rows deleted, with the value bound by its String.valueOf text.
		return helper.getWritableDatabase().delete(name, column + " = ?", new String[] { String.valueOf(value) });
	}

	protected List<E> query(String selection, String[] args, String orderBy) {
		List<E> datas = new ArrayList<>();
		// A null column list reads every column, and try-with-resources closes the cursor even
		// when building an entity fails.
		try (Cursor cursor = helper.getReadableDatabase().query(name, null, selection, args, null, null, orderBy)) {
			while (cursor.moveToNext()) {
				E entity = type.newInstance();
				for (Field field : fields) {
					// Throws IllegalArgumentException when the table has no column for a field,
					// e.g. a field added to the entity after the table was created.
					int i = cursor.getColumnIndexOrThrow(field.getName());
					Class<?> t = field.getType();
					// A NULL column leaves the field at its value from the no-arg constructor. The
					// last branch reads a Boolean as int != 0, e.g. 1 gives true.
					if (!cursor.isNull(i)) {
						field.set(entity, t == String.class ? cursor.getString(i) : t == Long.class ? cursor.getLong(i)
								: t == Integer.class ? cursor.getInt(i) : t == Float.class ? cursor.getFloat(i)
								: t == Double.class ? (Object) cursor.getDouble(i) : cursor.getInt(i) != 0);
					}
				}
				datas.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return datas;
	}

	private ContentValues toValues(E entity) {
		ContentValues values = new ContentValues();
		for (Field field : fields) {
			Object value = get(entity, field.getName());
			if (value instanceof Boolean) {
				value = (Boolean) value ? 1 : 0;
			}
			// Numbers are put as text and other non-null values are cast to String; SQLite column
			// affinity turns numeric text back into INTEGER or REAL, e.g. 3.5 is stored as REAL.
			values.put(field.getName(), value == null ? null : value instanceof Number ? value.toString() : (String) value);
		}
		return values;
	}

	private Field field(String column) {
		for (Field field : fields) {
			if (field.getName().equals(column)) {
				return field;
			}
		}
		// Reached when the entity class declares no field with that name, e.g. a gid lookup on a
		// class without a gid field.
		throw new IllegalArgumentException(name + " has no column " + column);
	}

	private Object get(E entity, String column) {
		try {
			return field(column).get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
