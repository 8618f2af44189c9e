package com.jt.TODO_Full;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jt.DBLayer.TodoDbAdapter;
import com.jt.alarmsService.AlarmSer;

import java.util.ArrayList;

public class Main extends Activity {

	private static final int MENU_ITEM_ADD = Menu.FIRST;
	private static final int MENU_ITEM_ABOUT = Menu.FIRST + 1;
	public static final int MENU_ITEM_DELETE = Menu.FIRST + 5;
	public static final int MENU_ITEM_DONE = Menu.FIRST + 6;
	/**
	 * Constructing the adapter here only stores the context; no query may run before open() is
	 * called in onCreate.
	 */
	TodoDbAdapter dbAdapter = new TodoDbAdapter(this);
	/**
	 * Row models in the same order as crsr, so one list position indexes both.
	 */
	ArrayList<ArrayListType> listItems1 = new ArrayList<ArrayListType>();

	ListView lv;
	/**
	 * Static, so the count is kept across instances in the same process; getAllRecord resets it
	 * only when at least one row exists.
	 */
	static int total = 0;
	ImageView create;
	/**
	 * Latest cursor from fetchAllTodos; getAllRecord and viewTodo close and replace it, and the
	 * done handler scans it.
	 */
	Cursor crsr;
	int rowId[];
	
	int i=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		lv = (ListView) findViewById(R.id.listView1);
		create = (ImageView) findViewById(R.id.create);

		// Must come before every dbAdapter query below, including the extras lookup.
		dbAdapter.open();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The number is matched against the alarm column as text, e.g. pos 7 looks up rows
			// whose alarm is "7".
			int i = extras.getInt("pos");
			Cursor cursor = dbAdapter.fetchrecor_baseonstring(i + "");

			if (cursor.moveToFirst()) {
				
				String title = cursor.getString(cursor
						.getColumnIndexOrThrow(TodoDbAdapter.TITLE));
				String des = cursor.getString(cursor
						.getColumnIndexOrThrow(TodoDbAdapter.DESCRIPTION));
				String time = cursor.getString(cursor
						.getColumnIndexOrThrow(TodoDbAdapter.TIME));
				String date = cursor.getString(cursor
						.getColumnIndexOrThrow(TodoDbAdapter.DATE));
				// Color is stored as text and parsed here; a non-numeric value throws
				// NumberFormatException.
				int color = Integer.parseInt(cursor.getString(
						cursor.getColumnIndexOrThrow(TodoDbAdapter.COLOR)));
				
				NotificationManager notificationManager = (NotificationManager)
						getSystemService(Activity.NOTIFICATION_SERVICE);
				// Clears the notification posted under id 1010 before the record's dialog is
				// shown.
				notificationManager.cancel(1010);
				viewRecord(title, des, time, date, color);
			} else {
				Toast.makeText(Main.this, "No Todo Found!", Toast.LENGTH_LONG)
						.show();
			}
			cursor.close();
		}
		create.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Main.this, NoteEditor.class);
				startActivity(intent);
			}
		});
		// getAllRecord, called at the end of onCreate, installs a fresh adapter that replaces this
		// one.
		final customAdaptor adapter1 = new customAdaptor(this, listItems1);

		lv.setAdapter(adapter1);

		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View arg1,
					final int pos, long arg3) {
				final Dialog dialog = new Dialog(Main.this);
				dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation;
				
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.popup);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
				ImageView done = (ImageView) dialog.findViewById(R.id.doneImage);
				ImageView view = (ImageView) dialog.findViewById(R.id.view);
				ImageView delete = (ImageView) dialog.findViewById(R.id.deleteImg);
				ImageView clearAll = (ImageView) dialog
						.findViewById(R.id.clearAllImg);
				ImageView edit = (ImageView) dialog
						.findViewById(R.id.editImg);

		        
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// viewTodo re-queries and reads the row at this same index, so it depends
						// on list order matching fetchAllTodos order.
						viewTodo(pos);
						dialog.dismiss();
					}
				});
				
				done.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Finds this item's current status in crsr by row id; if no row matches,
						// status stays "0" and the item ends up marked done.
						int r=listItems1.get(pos).getRow_ID();
						String status="0";
						if (crsr.moveToFirst()) {
							
							do {
							int row_id = Integer.parseInt(crsr.getString(crsr
									.getColumnIndexOrThrow(TodoDbAdapter.ROWID)));
							if (row_id==r) {
								status= crsr.getString(crsr
												.getColumnIndexOrThrow(TodoDbAdapter.STATUS));
							}
							} while (crsr.moveToNext());
						}
						boolean st;
						// Toggles the status: a stored "1" becomes false and anything else becomes
						// true. doneTODO writes the Boolean as 1 or 0, which setStatus reads back.
						if(status.endsWith("1"))
							st=false;
						else
							st=true;
						dbAdapter.doneTODO(r, st);
						dialog.dismiss();
						// Reloads so crsr and the row's strike-through show the new status.
						getAllRecord();
					}
				});
				
				clearAll.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Alarms are cancelled first, while every row still exists, because
						// cancelAlaram reads each alarm number from the database.
						callAllAlarm();
						// A num of 1 selects deleteAll in deleteAlert; the rowId of 0 is ignored
						// on that path.
						deleteAlert(0, 1);
						dialog.dismiss();
					}
				});
				delete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						
							int r=listItems1.get(pos).getRow_ID();
							// Reads the alarm number before deleteAlert can remove the row that
							// stores it.
							cancelAlaram(pos);
						deleteAlert(r, 0);
						dialog.dismiss();
					}
				});
				edit.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
					 
						Intent intent=new Intent(Main.this,NoteEditor.class);
						// NoteEditor receives the list position, not the row id.
						intent.putExtra("pos", pos);
						startActivity(intent);
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		/********** Method to Fill List View. ****************/
		getAllRecord();
	}

	/**
	 * Shows the given fields in the view_task dialog, stretched to the display width. The
	 * description is coloured by color codes 1 to 5; any other code leaves the layout's
	 * background.
	 */
	@SuppressWarnings("static-access")
	public void viewRecord(String tit, String des, String tim, String dat,
			int color) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.view_task);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		Button ok = (Button) dialog.findViewById(R.id.ok);
		EditText title = (EditText) dialog.findViewById(R.id.title);
		EditText desc = (EditText) dialog.findViewById(R.id.desc2);
		TextView time = (TextView) dialog.findViewById(R.id.time);
		TextView date = (TextView) dialog.findViewById(R.id.date);

		title.setText(tit);
		desc.setText(des);
		time.setText(tim);
		date.setText(dat);

		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		// params is the dialog window's own attributes object, so setting width and passing it
		// back with setAttributes applies the full display width.
		params.width = width;
       
		dialog.getWindow().setAttributes(params);
		switch (color) {
		case 1:
			desc.setBackgroundResource(R.color.yellow);
			break;
		case 2:
			desc.setBackgroundResource(R.color.green);
			break;
		case 3:
			desc.setBackgroundResource(R.color.red);
			break;
		case 4:
			desc.setBackgroundResource(R.color.purpule);
			break;
		case 5:
			desc.setBackgroundResource(R.color.blue);
			break;
		}
		dialog.show();
	}

	@SuppressWarnings("static-access")
	public void viewTodo(int pos) {
		crsr.close();
		crsr = dbAdapter.fetchAllTodos();
		crsr.moveToFirst();
		// Relies on pos being a valid row index, as it is when it comes from a list built off the
		// same query; otherwise the getString calls below throw.
		crsr.moveToPosition(pos);

		String tit = crsr.getString(crsr
				.getColumnIndexOrThrow(TodoDbAdapter.TITLE));
		String des = crsr.getString(crsr
				.getColumnIndexOrThrow(TodoDbAdapter.DESCRIPTION));

		String tim = crsr.getString(crsr
				.getColumnIndexOrThrow(TodoDbAdapter.TIME));
		String dat = crsr.getString(crsr
				.getColumnIndexOrThrow(TodoDbAdapter.DATE));
		int color = Integer.parseInt(crsr.getString(
				crsr.getColumnIndexOrThrow(TodoDbAdapter.COLOR)));
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.view_task);
		dialog.setContentView(R.layout.view_task);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		Button ok = (Button) dialog.findViewById(R.id.ok);
		EditText title = (EditText) dialog.findViewById(R.id.title);
		EditText desc = (EditText) dialog.findViewById(R.id.desc2);
		TextView time = (TextView) dialog.findViewById(R.id.time);
		TextView date = (TextView) dialog.findViewById(R.id.date);

		title.setText(tit);
		desc.setText(des);
		time.setText(tim);
		date.setText(dat);
		
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		params.width = width;
		switch (color) {
		case 1:
			desc.setBackgroundResource(R.color.yellow);
			break;
		case 2:
			desc.setBackgroundResource(R.color.green);
			break;
		case 3:
			desc.setBackgroundResource(R.color.red);
			break;
		case 4:
			desc.setBackgroundResource(R.color.purpule);
			break;
		case 5:
			desc.setBackgroundResource(R.color.blue);
			break;
		}
		dialog.show();
		

	}

	protected void onResume() {
		super.onResume();
		getAllRecord();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (crsr != null)
			crsr.close();
		dbAdapter.close();
	}

	/********** Method to Fill List View. ****************/
	public void getAllRecord() {
		// Rebuilds listItems1 from a fresh fetchAllTodos cursor kept in crsr, then installs a new
		// customAdaptor over the list.
		LinearLayout linear = (LinearLayout) findViewById(R.id.main_layout);
		// Closes the previous cursor before replacing crsr.
		if (crsr != null)
			crsr.close();
		crsr = dbAdapter.fetchAllTodos();
		listItems1.clear();
		// With rows, the normal background is used and total counts them (three rows leave total
		// at 3). With none, main_bg2 is shown and total keeps its earlier value.
		if (crsr.moveToFirst()) {
			total = 0;
			linear.setBackgroundResource(R.drawable.main_bg);
			do {
				final ArrayListType listObject = new ArrayListType();

				listObject.setTitle(crsr.getString(crsr
						.getColumnIndexOrThrow(TodoDbAdapter.TITLE)));
				// setRow_ID and setStatus parse this text, so the ROWID and STATUS values must be
				// numeric and non-null.
				listObject.setRow_ID(crsr.getString(crsr
						.getColumnIndexOrThrow(TodoDbAdapter.ROWID)));
				listObject.setStatus(crsr.getString(crsr
						.getColumnIndexOrThrow(TodoDbAdapter.STATUS)));
				listObject.setDate(crsr.getString(crsr
						.getColumnIndexOrThrow(TodoDbAdapter.DATE)));
				listObject.setTime(crsr.getString(crsr
						.getColumnIndexOrThrow(TodoDbAdapter.TIME)));
		       int c=Integer.parseInt(crsr.getString(crsr
		       .getColumnIndexOrThrow(TodoDbAdapter.COLOR)));
		        listObject.setColor(c);
		         
		        
				listItems1.add(listObject);
				
				
				total++;
			} while (crsr.moveToNext());
		} else {
			linear.setBackgroundResource(R.drawable.main_bg2);
		}
		// A new adapter makes the ListView draw every row again from the rebuilt list.
		customAdaptor adapter = new customAdaptor(this, listItems1);
		lv.setAdapter(adapter);
	}

	/**
	 * Alert to ask for Deletion.
	 */
	public void deleteAlert(final int rowId, final int num) {
		// A num of 1 deletes every row and any other value deletes only rowId; either way the list
		// reloads after Yes, and No changes nothing. setCancelable(false) means the dialog can
		// only be closed with one of the two buttons.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle("Caution");

		// set dialog message
		alertDialogBuilder
				.setMessage("Are You Sure You Want to Delete?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (num == 1) {
									dbAdapter.deleteAll();
									getAllRecord();
								} else {
									dbAdapter.deleteSpecific(rowId);
									getAllRecord();
								}

							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// if this button is clicked, just close
						// the dialog box and do nothing
						dialog.cancel();
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	// ------------Cancel Alaram---------------------------//
	public void cancelAlaram(int pos) {
		// pos is the list position; the task's alarm number is the request code setAlarm used.
		Cursor cursor = dbAdapter.fetchrecor_baseOnID(listItems1.get(pos).getRow_ID() + "");
		// No row for the id means there is no alarm number, so nothing is cancelled.
		if (cursor.moveToFirst()) {
			int number = Integer.parseInt(cursor.getString(cursor
					.getColumnIndexOrThrow(TodoDbAdapter.ALARM)));
			// The Intent must target AlarmSer and the request code must equal the stored number
			// for the PendingIntent to match the scheduled one; with flags 0, getService returns
			// that matching PendingIntent for AlarmManager.cancel.
			Intent i = new Intent(getApplicationContext(), AlarmSer.class);
			AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
			am.cancel(PendingIntent.getService(getApplicationContext(), number, i, 0));
		}
		cursor.close();
	}

	public void callAllAlarm() {
		// Walks listItems1, so it covers exactly the rows loaded by the last getAllRecord.
		for (int pos = 0; pos < listItems1.size(); pos++)
			cancelAlaram(pos);
	}

	/**
	 * These are app menu methods.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// The options menu offers only Add and About; both open another activity.
		menu.add(0, MENU_ITEM_ADD, 0, "Add").setIcon(
				android.R.drawable.ic_menu_add);

		menu.add(0, MENU_ITEM_ABOUT, 0, "About").setIcon(
				android.R.drawable.ic_menu_info_details);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		// Add Task
		case MENU_ITEM_ADD: {
			Intent intent = new Intent(Main.this, NoteEditor.class);
			startActivity(intent);
			return true;
		}

		// About Screen
		case MENU_ITEM_ABOUT: {

			Intent intent = new Intent(Main.this, AboutActivity.class);
			startActivity(intent);
			return true;
		}

		}
		return super.onOptionsItemSelected(item);
	}

	// Draws a line on Edittxt......
	public static class LinedEditText extends EditText {
		/**
		 * Both objects are created once in the constructor and reused on every draw.
		 */
		private Rect mRect;
		private Paint mPaint;

		public LinedEditText(Context context, AttributeSet attrs) {
			super(context, attrs);

			mRect = new Rect();
			mPaint = new Paint();
			mPaint.setStyle(Paint.Style.STROKE);
			// Transparent, so the rules drawn in onDraw show no visible colour.
			mPaint.setColor(Color.TRANSPARENT);
		}

		@Override
		protected void onDraw(Canvas canvas) {

			int count = getLineCount();
			Rect r = mRect;
			Paint paint = mPaint;

			for (int i = 0; i < count; i++) {
				// getLineBounds fills r with the line's box and returns its baseline; each rule is
				// drawn one pixel below that baseline.
				int baseline = getLineBounds(i, r);

				canvas.drawLine(r.left, baseline + 1, r.right, baseline + 1,
						paint);
			}

			// Calling super last paints the text over the rules.
			super.onDraw(canvas);
		}
	}

	/**
	 * Builds each row from listItems by inflating custome_list2 afresh, colouring it by the item's
	 * color code and wiring its edit and delete icons.
	 */
	public class customAdaptor extends ArrayAdapter<ArrayListType> {
		private final Context context;
		private final ArrayList<ArrayListType> listItems;

		public customAdaptor(Context context, ArrayList<ArrayListType> listItem) {
			super(context, R.layout.custome_list2, listItem);
			this.context = context;
			this.listItems = listItem;
			
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.custome_list2, null);

			EditText edit = (EditText) rowView.findViewById(R.id.note);
			TextView text2 = (TextView) rowView.findViewById(R.id.textView2);
			LinearLayout rl = (LinearLayout) rowView
					.findViewById(R.id.linear_main);
			PaintDrawable mDrawable = new PaintDrawable();
			// Rounded frame with corner radius 10; its fill colour is set per colour code below.
			mDrawable.setCornerRadius(10);
	
			ImageView editImg = (ImageView) rowView.findViewById(R.id.editImg);
			ImageView deleteImg = (ImageView) rowView
					.findViewById(R.id.deleteImg);

			String title = listItems.get(position).getTitle();
			// An empty title is shown as "Untitled"; the stored title is left unchanged.
			if (title.equals(""))
				title = "Untitled";
			Boolean b = listItems.get(position).getStatus();

			String date = listItems.get(position).getDate();
			String time = listItems.get(position).getTime();

			// Codes 1 to 5 each pick a matching note colour and frame colour; any other code keeps
			// the layout's defaults.
			switch (listItems.get(position).getColor()) {
			case 1:
				edit.setBackgroundResource(R.color.yellow);
				mDrawable.getPaint().setColor(0xfff8f77d);
				rl.setBackgroundDrawable(mDrawable);
				break;
			case 2:
				edit.setBackgroundResource(R.color.green);
				mDrawable.getPaint().setColor(0xffd1eea8);
				rl.setBackgroundDrawable(mDrawable);
				break;
			case 3:
				edit.setBackgroundResource(R.color.red);
				mDrawable.getPaint().setColor(0xfff46071);
				rl.setBackgroundDrawable(mDrawable);
				break;
			case 4:
				edit.setBackgroundResource(R.color.purpule);
				mDrawable.getPaint().setColor(0xffaa87f8);
				rl.setBackgroundDrawable(mDrawable);
				break;
			case 5:
				edit.setBackgroundResource(R.color.blue);
				mDrawable.getPaint().setColor(0xffb8fef8);
				rl.setBackgroundDrawable(mDrawable);
				break;
			}
			

			editImg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				 
					Intent intent=new Intent(Main.this,NoteEditor.class);
					// Passes the row's list position, the same value the popup's edit action
					// sends.
					intent.putExtra("pos", position);
					startActivity(intent);
				}
			});
			
			deleteImg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
						// Same order as the popup's delete: the alarm is cancelled before the
						// confirmation can remove the row.
						int r=listItems1.get(position).getRow_ID();
						cancelAlaram(position);
					deleteAlert(r, 0);
				}
			});
			
			// The two parts are joined with " | " only when both are present, e.g. time "09:00"
			// with an empty date shows just "09:00".
			if (!time.equals("") && !date.equals(""))
				text2.setText(time + " | " + date);
			else
				text2.setText(time + date);
			
			
			// getAllRecord sets status on every item, so b is non-null here; done items get
			// struck-through red text.
			if (b) {
				edit.setPaintFlags(edit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				edit.setTextColor(Color.RED);
			} 
			else {
				// Replacing the flags with ANTI_ALIAS_FLAG alone leaves no strike-through on items
				// that are not done.
				edit.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
			}
			edit.setText(title);

			return rowView;
		}

	}
}
