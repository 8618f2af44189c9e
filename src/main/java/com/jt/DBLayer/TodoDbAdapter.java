package com.jt.DBLayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Simple todo database access helper class. Defines the basic CRUD operations
 * for the todo items, and gives the ability to list all items as well as
 * retrieve or modify a specific item.
 */
public class TodoDbAdapter {

	/**
	 * Column names are public, non-final statics, so every query, cursor lookup and ContentValues
	 * key in the app depends on them staying unchanged.
	 */
	public static String ROWID = "_id";
	public static String TITLE = "title";
	public static String DESCRIPTION = "desc";
	public static String POSITION = "pos";
	public static String STATUS = "status";
	public static String DATE = "date";
	public static String TIME = "time";
	public static String ALARM = "alarm";
	public static String COLOR = "color";
	public static String DATABASE_TABLE = "items";

	/**
	 * dbHelper and db are null until open() runs; every other method needs open() called first or
	 * it throws NullPointerException.
	 */
	private TodoDatabaseHelper dbHelper;
	private SQLiteDatabase db;
	private Context context;

	/**
	 * Constructor - takes the context to allow the database to be opened/created
	 * 
	 * @param context
	 *            the Context within which to work
	 */
	public TodoDbAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Open the todo database. If it cannot be opened, try to create a new
	 * instance of the database. If it cannot be created, throw an exception to
	 * signal the failure
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialisation call)
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	public TodoDbAdapter open() throws SQLException {
		// Each call builds a new helper, so calling open() twice without close() leaves the first
		// helper unreferenced and never closed.
		dbHelper = new TodoDatabaseHelper(context);
		db = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Close the database.
	 * 
	 */
	public void close() {
		// Closing the helper also closes db; the adapter can be used again only after another
		// open().
		dbHelper.close();
	}

	/**
	 * Create a new todo using the values provided. If the todo is
	 * successfully created return the new rowId for that todo, otherwise return
	 * a -1 to indicate failure.
	 * 
	 * @param title
	 *            the title of the todo
	 * @param description
	 *            the description of the todo
	 * @return rowId or -1 if failed
	 */
	public long createtodo(String title, String description, String date,
			String time, String alarm, int color) {
		ContentValues initialvalues = createContentValues(title,
				description, date, time, alarm, color, false);

		// The status flag is never put into the ContentValues, so new rows get whatever default
		// the table defines for the status column.
		return db.insert(DATABASE_TABLE, null, initialvalues);
	}

	/**
	 * Stores the Boolean in the status column; SQLite keeps true as 1, which is the value
	 * deleteMarked() and ArrayListType.setStatus() look for.
	 */
	public boolean doneTODO(long rowId, Boolean status) {
		ContentValues values = new ContentValues();
		values.put(STATUS, status);
		// rowId is a long and is concatenated straight into the where clause; the result is true
		// only if at least one row changed.
		return db.update(DATABASE_TABLE, values, ROWID + "=" + rowId, null) > 0;
	}

	/**
	 * Update the todo using the details provided. The todo to be updated is
	 * specified using the rowId, and it is altered to use the values passed in
	 * 
	 * @param rowId
	 *            id of todo to update
	 * @param title
	 *            value to set todo title to
	 * @param description
	 *            value to set todo description to
	 * @return true if the todo was successfully updated, false otherwise
	 */
	public boolean updateSpecific(String rowId, String title,
			String description, String date, String time, String alarm,
			int color) {
		ContentValues initialvalues = createContentValues(title,
				description, date, time, alarm, color, false);

		return db.update(DATABASE_TABLE, initialvalues, ROWID + "=?",
				new String[] { rowId }) > 0;
	}

	/**
	 * Delete The All Values from the database.
	 * 
	 * @return true if deleted, false otherwise
	 */
	public boolean deleteAll() {

		// The where clause is just the column name, so it matches every row whose _id is non-null
		// and non-zero, which in practice is every row.
		return db.delete(DATABASE_TABLE, ROWID, null) > 0;
	}

	/**
	 * Delete The Specific values from the database.
	 * 
	 * @rowId id of the database record, to be deleted.
	 * @return true if deleted, false otherwise
	 */
	public boolean deleteSpecific(int rowId) {

		return db.delete(DATABASE_TABLE, ROWID + "=" + rowId, null) > 0;
	}

	public boolean deleteMarked() {
		// Removes all rows marked done, that is rows whose status is 1.
		return db.delete(DATABASE_TABLE, STATUS + "=" + 1, null) > 0;
	}

	/**
	 * Return a Cursor over the list of all todos in the database
	 * 
	 * @return Cursor over all todos
	 */
	public Cursor fetchAllTodos() {

		// No order is given, so rows come back in SQLite's natural order. Main treats a cursor
		// position as a list index and depends on this order matching the list.
		return db.query(DATABASE_TABLE, new String[] { ROWID, TITLE,
				DESCRIPTION, STATUS, DATE, TIME, ALARM, COLOR }, null, null,
				null, null, null);
	}

	/**
	 * Return a Cursor over the alarm of the todo that matches the given id
	 * 
	 * @param id
	 *            id of todo to retrieve
	 * @return Cursor over the matching todo, if found
	 */
	public Cursor fetchrecor_baseOnID(String id) {

		// The where clause uses the literal name ROWID, not the ROWID constant. SQLite also treats
		// rowid as an alias for an integer primary key, so the result depends on how the table is
		// defined.
		return db.query(true, DATABASE_TABLE, new String[] { ALARM },
				"ROWID = ?", new String[] { id }, null, null, null, null);
	}

	/**
	 * Return a Cursor over the records that match the given alarm String
	 * 
	 * @param alarm
	 *            alarm value of the records to retrieve
	 * @return Cursor over the matching records, if found
	 */
	public Cursor fetchrecor_baseonstring(String alarm) {

		// Matches on the alarm text exactly. Main passes a number turned into a string, for
		// example "3".
		return db.query(true, DATABASE_TABLE, new String[] { TITLE,
				DESCRIPTION, DATE, TIME, COLOR }, "alarm = ?",
				new String[] { alarm }, null, null, null, null);
	}

	/**
	 * Create the contentvalues to insert in the database. The status is not
	 * stored.
	 */
	public ContentValues createContentValues(String title,
			String description, String date, String time, String alarm,
			int color, boolean status) {
		ContentValues values = new ContentValues();
		values.put(DESCRIPTION, description);
		values.put(TITLE, title);
		values.put(DATE, date);
		values.put(TIME, time);
		values.put(ALARM, alarm);
		values.put(COLOR, color);
		return values;
	}

}
