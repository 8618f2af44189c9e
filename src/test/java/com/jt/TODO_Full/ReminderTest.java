/*
 * Follows a reminder from the editor through the alarm manager, the alarm service and the
 * notification, and back into Main. Saving with a picked time schedules one alarm at that moment,
 * and its intent carries an alarm string that finds the task's row. Firing the alarm starts
 * AlarmSer, which plays a sound and posts a notification; tapping it opens Main on the task and
 * removes the notification. Editing keeps the alarm pointed at the same task, and delete and clear
 * all cancel alarms.
 */
package com.jt.TODO_Full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import com.jt.DBLayer.TodoDbAdapter;
import com.jt.alarmsService.AlarmSer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class ReminderTest extends AppTestBase {
	/**
	 * Shadows of each media player created during a test, kept in creation order so the first
	 * sound can be inspected.
	 */
	final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void hostPlaysSounds() {
		// Every data source is reported as 500 ms long with no preparation delay, so players can
		// start without real media.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	Application app() {
		return RuntimeEnvironment.getApplication();
	}

	ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
	}

	NotificationManager notifications() {
		return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Adds a task with a reminder at hour:05 on 7 January 2027. */
	void addReminder(String title, String description, int hour) {
		NoteEditor editor = openEditor();
		type(editor, title, description, R.id.red);
		pick(editor, 2027, 0, 7, hour, 5);
		save(editor);
	}

	/** Fires the alarm, lets the service it starts run and returns its notification. */
	Notification fire(ScheduledAlarm alarm) {
		alarms().fireAlarm(alarm);
		Intent started = shadowOf(app()).getNextStartedService();
		// Firing the alarm only records a start request, so the service is built from that intent
		// and run once here.
		Robolectric.buildService(AlarmSer.class, started).create().startCommand(0, 1);
		// The test expects the alarm service's notification under id 1010.
		return shadowOf(notifications()).getNotification(1010);
	}

	/** Taps the notification and returns the task dialog of the Main it opens. */
	Dialog tap(Notification notification) {
		Robolectric.buildActivity(Main.class,
				shadowOf(notification.contentIntent).getSavedIntent()).setup();
		return ShadowDialog.getLatestDialog();
	}

	List<PendingIntent> scheduled() {
		List<PendingIntent> operations = new ArrayList<PendingIntent>();
		for (ScheduledAlarm alarm : alarms().getScheduledAlarms())
			operations.add(alarm.operation);
		return operations;
	}

	@Test
	public void savingWithATimeSchedulesOneAlarmThatTheRowKeeps() {
		addTask("Shop", "", R.id.yellow);
		// A task saved without a date and time schedules nothing.
		assertTrue(alarms().getScheduledAlarms().isEmpty());

		addReminder("Call", "Mum", 13);
		List<ScheduledAlarm> set = alarms().getScheduledAlarms();
		assertEquals(1, set.size());
		Calendar at = Calendar.getInstance();
		// clear() zeroes the milliseconds, so the expected time is exactly 13:05:00 on 7 January
		// 2027. The alarm may be up to two seconds later, but not earlier.
		at.clear();
		at.set(2027, 0, 7, 13, 5, 0);
		long late = set.get(0).triggerAtTime - at.getTimeInMillis();
		assertTrue("alarm off by " + late + " ms", late >= 0 && late < 2000);

		Intent intent = shadowOf(set.get(0).operation).getSavedIntent();
		assertEquals(AlarmSer.class.getName(), intent.getComponent().getClassName());
		Cursor row = new TodoDbAdapter(app()).open()
				.fetchrecor_baseonstring(intent.getStringExtra("alarm"));
		assertTrue(row.moveToFirst());
		assertEquals("Call", row.getString(0));
	}

	@Test
	public void firedReminderPlaysNotifiesAndOpensItsTask() {
		addReminder("Call", "Mum", 13);
		addReminder("Pay", "Rent", 14);
		List<ScheduledAlarm> set = alarms().getScheduledAlarms();

		Notification notification = fire(set.get(0));
		assertEquals(R.raw.party, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals("You have Task Todo", shadowOf(notification).getContentTitle());
		Dialog shown = tap(notification);
		// Opening Main from the notification cancels it.
		assertNull(shadowOf(notifications()).getNotification(1010));
		assertEquals("Call", text(shown.getWindow(), R.id.title));
		assertEquals("Mum", text(shown.getWindow(), R.id.desc2));
		assertEquals("1:05 P.M", text(shown.getWindow(), R.id.time));
		assertEquals("7/1/2027", text(shown.getWindow(), R.id.date));
		assertEquals(0xfff46071, colour(shown.findViewById(R.id.desc2)));

		// Firing the second alarm opens the second task, so each alarm leads to its own row.
		assertEquals("Pay", text(tap(fire(set.get(1))).getWindow(), R.id.title));

		// A pos of -1 matches no task and only brings up a toast.
		Robolectric.buildActivity(Main.class, new Intent(app(), Main.class).putExtra("pos", -1)).setup();
		assertEquals("No Todo Found!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editingTheTitleKeepsTheReminder() {
		addReminder("Call", "Mum", 13);
		ScheduledAlarm alarm = alarms().getScheduledAlarms().get(0);

		row(0).findViewById(R.id.editImg).performClick();
		NoteEditor editor = startedEditor();
		type(editor, "Call Dad", "Mum", R.id.red);
		// Only the title changes, and the alarm scheduled before the edit still opens the row, now
		// showing the new title.
		save(editor);

		assertEquals("Call Dad", text(tap(fire(alarm)).getWindow(), R.id.title));
	}

	@Test
	public void deleteCancelsThatTasksAlarmAndClearAllEveryAlarm() {
		addReminder("Call", "Mum", 13);
		addReminder("Pay", "Rent", 14);
		addReminder("Shop", "", 15);
		List<PendingIntent> set = scheduled();

		popup(0).findViewById(R.id.deleteImg).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		// Deleting the first task cancels only its alarm and leaves the other two in their
		// original order.
		assertEquals(Arrays.asList(set.get(1), set.get(2)), scheduled());

		popup(0).findViewById(R.id.clearAllImg).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		// Clear all cancels every remaining alarm.
		assertTrue(scheduled().isEmpty());
	}
}
