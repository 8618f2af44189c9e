package com.jt.DBLayer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates and opens the todo database whose items table TodoDbAdapter reads and writes.
 */
public class TodoDatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "todo.db";
	private static final int DATABASE_VERSION = 1;

	public TodoDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// createtodo() never stores the status, so a new row starts as not done (0).
		db.execSQL("create table " + TodoDbAdapter.DATABASE_TABLE + " ("
				+ TodoDbAdapter.ROWID + " integer primary key autoincrement, "
				+ TodoDbAdapter.TITLE + " text, "
				+ TodoDbAdapter.DESCRIPTION + " text, "
				+ TodoDbAdapter.STATUS + " integer default 0, "
				+ TodoDbAdapter.DATE + " text, "
				+ TodoDbAdapter.TIME + " text, "
				+ TodoDbAdapter.ALARM + " text, "
				+ TodoDbAdapter.COLOR + " integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// There is only the first version of the table so far.
	}
}
