/*
 * Exercises the task list in Main through the AppTestBase helpers. Each row shows its title, its
 * time and date, and its chosen colour, and the layout background switches between an empty image
 * and a filled one. The row popup views, marks done, edits and deletes tasks, and delete and clear
 * all ask for confirmation first.
 */
package com.jt.TODO_Full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainTest extends AppTestBase {

	/**
	 * Returns the drawable resource id the background was inflated from, so image backgrounds can
	 * be compared by id.
	 */
	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * A done row is recognised by its title field being both struck through and red; either one
	 * alone counts as not done.
	 */
	static boolean struck(View row) {
		EditText title = (EditText) row.findViewById(R.id.note);
		return (title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0
				&& title.getCurrentTextColor() == Color.RED;
	}

	@Test
	public void listShowsEachTaskWithItsTitleTimeDateAndColour() {
		View layout = main.get().findViewById(R.id.main_layout);
		// With no tasks the layout shows main_bg2, and after tasks are added it switches to
		// main_bg.
		assertEquals(R.drawable.main_bg2, background(layout));

		addTask("Shop", "", R.id.green);
		NoteEditor editor = openEditor();
		type(editor, "Call", "Mum", R.id.blue);
		pick(editor, 2027, 0, 7, 13, 5);
		save(editor);

		assertEquals(R.drawable.main_bg, background(layout));
		assertEquals(2, list().getCount());
		assertEquals("Shop", text(row(0), R.id.note));
		// A task saved without a date or time shows an empty line. Row 1 picked hour 13, minute 5,
		// day 7 and month 0, and shows "1:05 P.M | 7/1/2027", so the month is shown counting from
		// 1.
		assertEquals("", text(row(0), R.id.textView2));
		assertEquals(0xffd1eea8, colour(row(0).findViewById(R.id.note)));
		assertEquals("Call", text(row(1), R.id.note));
		assertEquals("1:05 P.M | 7/1/2027", text(row(1), R.id.textView2));
		assertEquals(0xffb8fef8, colour(row(1).findViewById(R.id.note)));
	}

	@Test
	public void popupViewShowsTheTaskAndDoneTogglesTheStrikeThrough() {
		addTask("Shop", "Milk", R.id.red);

		popup(0).findViewById(R.id.view).performClick();
		Dialog shown = ShadowDialog.getLatestDialog();
		assertEquals("Shop", text(shown.getWindow(), R.id.title));
		assertEquals("Milk", text(shown.getWindow(), R.id.desc2));
		// The dialog's description takes the same colour a red task gets in its row.
		assertEquals(0xfff46071, colour(shown.findViewById(R.id.desc2)));
		shown.findViewById(R.id.ok).performClick();
		assertFalse(shown.isShowing());

		popup(0).findViewById(R.id.doneImage).performClick();
		assertTrue(struck(row(0)));
		// A second tap on done toggles the mark back off.
		popup(0).findViewById(R.id.doneImage).performClick();
		assertFalse(struck(row(0)));
	}

	@Test
	public void editReopensTheTaskAndSaveChangesThatRowOnly() {
		addTask("Shop", "Milk", R.id.yellow);
		addTask("Call", "Mum", R.id.purpule);
		popup(1).findViewById(R.id.doneImage).performClick();

		// The row's own edit image sends the row position as the pos extra. Reading that intent
		// consumes it, so startedEditor below gets the one from the popup.
		row(1).findViewById(R.id.editImg).performClick();
		assertEquals(1, shadowOf(main.get()).getNextStartedActivity().getIntExtra("pos", -1));
		popup(1).findViewById(R.id.editImg).performClick();
		NoteEditor editor = startedEditor();
		assertEquals("Call", text(editor.getWindow(), R.id.title));
		assertEquals("Mum", text(editor.getWindow(), R.id.note));
		((EditText) editor.findViewById(R.id.title)).setText("Call Dad");
		save(editor);

		assertEquals(2, list().getCount());
		assertEquals("Shop", text(row(0), R.id.note));
		assertEquals("Call Dad", text(row(1), R.id.note));
		assertEquals(0xffaa87f8, colour(row(1).findViewById(R.id.note)));
		// Saving the edit keeps the done mark and the colour chosen at creation.
		assertTrue(struck(row(1)));
	}

	@Test
	public void deleteAsksFirstAndClearAllEmptiesTheList() {
		addTask("Shop", "", R.id.yellow);
		addTask("Call", "", R.id.blue);
		addTask("Pay", "", R.id.red);

		popup(0).findViewById(R.id.deleteImg).performClick();
		// The negative answer keeps all three tasks.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(3, list().getCount());
		popup(0).findViewById(R.id.deleteImg).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, list().getCount());
		assertEquals("Call", text(row(0), R.id.note));

		// The row's own delete image asks the same confirmation as the popup's.
		row(1).findViewById(R.id.deleteImg).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, list().getCount());
		assertEquals("Call", text(row(0), R.id.note));

		popup(0).findViewById(R.id.clearAllImg).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, list().getCount());
		// Emptying the list brings back the empty background.
		assertEquals(R.drawable.main_bg2, background(main.get().findViewById(R.id.main_layout)));
	}
}
