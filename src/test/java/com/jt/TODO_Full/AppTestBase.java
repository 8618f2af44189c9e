package com.jt.TODO_Full;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Starts Main as its launcher does and drives the editor as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	ActivityController<Main> main;

	@Before
	public void startMain() {
		main = Robolectric.buildActivity(Main.class).setup();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the create image and returns the editor it opens. */
	NoteEditor openEditor() {
		main.get().findViewById(R.id.create).performClick();
		return startedEditor();
	}

	/** Starts the editor that Main asked for last. */
	NoteEditor startedEditor() {
		return Robolectric.buildActivity(NoteEditor.class,
				shadowOf(main.get()).getNextStartedActivity()).setup().get();
	}

	static void type(NoteEditor editor, String title, String description, int colourId) {
		((EditText) editor.findViewById(R.id.title)).setText(title);
		((EditText) editor.findViewById(R.id.note)).setText(description);
		editor.findViewById(colourId).performClick();
	}

	/** Picks a date and a time in the editor's pickers; month counts from 0. */
	static void pick(NoteEditor editor, int year, int month, int day, int hour, int minute) {
		editor.findViewById(R.id.date).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(year, month, day);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		editor.findViewById(R.id.time).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(hour, minute);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Saves the editor and shows the list again. */
	void save(NoteEditor editor) {
		editor.findViewById(R.id.save).performClick();
		main.pause().resume();
	}

	void addTask(String title, String description, int colourId) {
		NoteEditor editor = openEditor();
		type(editor, title, description, colourId);
		save(editor);
	}

	ListView list() {
		return (ListView) main.get().findViewById(R.id.listView1);
	}

	View row(int pos) {
		return list().getAdapter().getView(pos, null, list());
	}

	/** Taps a row on the screen, as a finger would, and returns the popup it opens. */
	Dialog popup(int pos) {
		ListView list = list();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		View row = list.getChildAt(pos);
		float x = 100, y = row.getTop() + row.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return ShadowDialog.getLatestDialog();
	}

	/** Answers the latest confirmation with the given button. */
	static void answer(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Window window, int id) {
		return text(window.getDecorView(), id);
	}

	/** The colour of a view's plain colour background. */
	static int colour(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}
}
