/*
 * Checks the task editor. Saving with an empty title shows a toast and keeps the editor open,
 * while cancel closes it without adding a row. The menu reads the description aloud, clears it,
 * and opens the about screen.
 */
package com.jt.TODO_Full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.Menu;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NoteEditorTest extends AppTestBase {

	@Test
	public void saveNeedsATitleAndCancelSavesNothing() {
		NoteEditor editor = openEditor();
		type(editor, "", "Milk", R.id.yellow);
		editor.findViewById(R.id.save).performClick();
		assertEquals("Please Enter Title", ShadowToast.getTextOfLatestToast());
		// The editor stays open so the missing title can still be entered.
		assertFalse(editor.isFinishing());

		type(editor, "Shop", "Milk", R.id.yellow);
		editor.findViewById(R.id.cancel).performClick();
		assertTrue(editor.isFinishing());
		main.pause().resume();
		assertEquals(0, list().getCount());
	}

	@Test
	public void menuListensClearsAndOpensAbout() {
		NoteEditor editor = openEditor();
		type(editor, "Shop", "Milk and bread", R.id.yellow);

		// The third menu item asks for speech, and the assertion after onInit shows that the
		// description, not the title, is what gets spoken.
		shadowOf(editor).clickMenuItem(Menu.FIRST + 2);
		// the engine reports ready
		shadowOf(editor.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("Milk and bread", shadowOf(editor.tts).getLastSpokenText());

		// The first menu item empties the description field.
		shadowOf(editor).clickMenuItem(Menu.FIRST);
		assertEquals("", text(editor.getWindow(), R.id.note));

		shadowOf(editor).clickMenuItem(Menu.FIRST + 3);
		assertEquals(AboutActivity.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}
}
