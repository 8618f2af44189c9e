/*
 * Checks, against a Robolectric SQLite database, that deleteMarked removes only the rows marked
 * done and reports whether it removed any. It also checks that the surviving row still returns its
 * alarm string by id.
 */
package com.jt.DBLayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TodoDbAdapterTest {

	@Test
	public void deleteMarkedRemovesTheDoneTasksOnly() {
		TodoDbAdapter db = new TodoDbAdapter(RuntimeEnvironment.getApplication()).open();
		long shop = db.createtodo("Shop", "", "", "", "0", 1);
		long call = db.createtodo("Call", "Mum", "7/1/2027", "1:05 P.M", "42", 2);
		long pay = db.createtodo("Pay", "", "", "", "0", 3);
		// No row is marked yet, so nothing is deleted and false is expected.
		assertFalse(db.deleteMarked());

		db.doneTODO(shop, true);
		db.doneTODO(pay, true);
		assertTrue(db.deleteMarked());
		Cursor rest = db.fetchAllTodos();
		assertEquals(1, rest.getCount());
		rest.moveToFirst();
		// Column 0 of the remaining row must equal the id that createtodo returned for "Call".
		assertEquals(call, rest.getLong(0));

		// The id is passed as a string, and column 0 of the result holds the "42" given as the
		// alarm at creation.
		Cursor alarm = db.fetchrecor_baseOnID(call + "");
		assertTrue(alarm.moveToFirst());
		assertEquals("42", alarm.getString(0));
		db.close();
	}
}
