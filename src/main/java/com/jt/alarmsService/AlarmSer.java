/*
 * Plays a bundled sound and posts a notification each time the service is started. onCreate builds
 * the player once, onStart plays it, reads the "alarm" extra and calls showNotification, which
 * turns that extra into the "pos" extra of an intent for Main; onDestroy stops and releases the
 * player.
 */
package com.jt.alarmsService;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.jt.TODO_Full.Main;
import com.jt.TODO_Full.NoteEditor;
import com.jt.TODO_Full.R;

import java.sql.Date;
import java.sql.Time;

public class AlarmSer extends Service {
	private MediaPlayer player;
	Intent dialogIntent;

	String alarmPosition=null;
	String azan=null;
	Time time;
	Date date;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("asdf", "onCreate");
		player = MediaPlayer.create(this, R.raw.party);
		player.setLooping(false);
	}

	@Override
	public void onStart(Intent intent, int startid) {
		Log.d("asdf", "onStart");
		player.start();
		dialogIntent = new Intent(getBaseContext(), NoteEditor.class);
		dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Must be a decimal integer string: showNotification passes it to Integer.parseInt, which
		// throws NumberFormatException on null or other text; "3" becomes pos 3.
		alarmPosition = intent.getStringExtra("alarm");
		showNotification();
	}

	public void showNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.app_notes, "Task TODO",
				System.currentTimeMillis());
		
		// Tapping the notification opens the main list at the alarmed task
		Intent intent = new Intent(this, Main.class);
		
		intent.putExtra("pos", Integer.parseInt(alarmPosition));
		// FLAG_UPDATE_CURRENT gives the one PendingIntent this alarm's "pos"; flags 0 would keep the
		// first alarm's.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(this, "You have Task Todo", "",
				pendingIntent);
		// The fixed id 1010 makes each new alarm replace the previous notification instead of
		// adding another.
		notificationManager.notify(1010, notification);
	}

	@Override
	public void onDestroy() {
		Toast.makeText(this, "My Service Stopped", Toast.LENGTH_LONG).show();
		Log.d("asdf", "onDestroy");
		player.stop();
		// A released player cannot be restarted; a later start creates a new service whose
		// onCreate builds a fresh one.
		player.release();
	}

	
}
