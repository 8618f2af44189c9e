package com.jt.TODO_Full;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.jt.DBLayer.TodoDbAdapter;
import com.jt.alarmsService.AlarmSer;

import java.util.Calendar;
import java.util.Random;

public class NoteEditor extends Activity implements OnInitListener,OnClickListener
{
	private EditText mText;
	private EditText titleEdit;
	Button save,cancel;
	Display display;
	/**
	 * Menu item ids; onOptionsItemSelected matches on these same constants, so the two must stay
	 * in step.
	 */
	private static final int MENU_ITEM_CLEAR = Menu.FIRST;
	private static final int MENU_ITEM_LISTEN = Menu.FIRST+2;
	private static final int MENU_ITEM_ABOUT = Menu.FIRST+3;
	ImageView yellow,green,red,purpule,blue;
	static final int ID_DATEPICKER = 0;
    static final int ID_TIMEPICKER = 1;
    Button datePickerButton;
    Button timePickerButton;
    /**
     * Hour and minute chosen in the time picker, read by setAlarm; the fields ending in 2 only
     * seed the picker dialogs with the current clock.
     */
    private int myHour = 0;
	private int myMinute = 0;
	private int myHour2 = 0;
	private int myMinute2 = 0;
	/**
	 * Alarm date; onCreate sets it to today and onDateSet replaces it, so an alarm without a
	 * picked date fires on the current day.
	 */
	private int myYear;
	private int myMonth;
	private int myDay;
	private int myYear2;
	private int myMonth2;
	private int myDay2;
	/**
	 * Colour code stored with the row: 1 yellow, 2 green, 3 red, 4 purpule, 5 blue, used by both
	 * onCreate and onClick.
	 */
	int color=1;
	TextToSpeech tts;
	/**
	 * Request code of the alarm saved with the row: the edited row's own number, or a new one if
	 * setAlarm runs; 0 for a new task without an alarm.
	 */
	int number;
	String time="";
	String date="";
	TodoDbAdapter dbAdapter = new TodoDbAdapter(this);
	/**
	 * True when a row was loaded in onCreate; on save, id then picks the row to update instead of
	 * creating a new one.
	 */
	boolean update = false;
	int id;
	int alarm = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.note_editor);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        display = getWindowManager().getDefaultDisplay(); 
        // The text view for our note, identified by its ID in the XML file.
        mText = (EditText) findViewById(R.id.note);
        titleEdit = (EditText) findViewById(R.id.title);

        save = (Button) findViewById(R.id.save);
        cancel = (Button) findViewById(R.id.cancel);
        save.setOnClickListener(this);
        cancel.setOnClickListener(this);
        
        yellow=(ImageView) findViewById(R.id.yellow);
        green=(ImageView) findViewById(R.id.green);
        red=(ImageView) findViewById(R.id.red);
        purpule=(ImageView) findViewById(R.id.purpule);
        blue=(ImageView) findViewById(R.id.blue);
        
        yellow.setOnClickListener(this);
        green.setOnClickListener(this);
        red.setOnClickListener(this);
        purpule.setOnClickListener(this);
        blue.setOnClickListener(this);
        
        datePickerButton = (Button) findViewById(R.id.date);
        timePickerButton = (Button) findViewById(R.id.time);
        datePickerButton.setOnClickListener(this);
        timePickerButton.setOnClickListener(this);
        
        mText.setHint("Description");
        
        // The adapter must be open before fetchAllTodos is queried below.
        dbAdapter.open();
        Bundle bundle = getIntent().getExtras();	
		if (bundle != null)
		{
			// pos is a position within the cursor that fetchAllTodos returns, not a row id; the
			// real id is read from that row further down.
			int pos = bundle.getInt("pos");
			
			Cursor cursor = dbAdapter.fetchAllTodos();
			cursor.moveToPosition(pos);
			
	        titleEdit.setText(cursor.getString(cursor.getColumnIndexOrThrow(TodoDbAdapter.TITLE)));
	        
	        mText.setText(cursor.getString(cursor.getColumnIndexOrThrow(TodoDbAdapter.DESCRIPTION)));
	        time=cursor.getString(cursor.getColumnIndexOrThrow(TodoDbAdapter.TIME));
	        date=cursor.getString(cursor.getColumnIndexOrThrow(TodoDbAdapter.DATE));
	        
	        update = true;
			id=Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(TodoDbAdapter.ROWID)));
			color=Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(TodoDbAdapter.COLOR)));
			number=Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(TodoDbAdapter.ALARM)));
			cursor.close();
			// Restores the saved background using the same 1 to 5 codes as onClick; any other
			// value leaves the default background.
			switch (color) 
			{
			case 1:
				mText.setBackgroundResource(R.color.yellow);
				break;
			case 2:
				mText.setBackgroundResource(R.color.green);
				break;
			case 3:
				mText.setBackgroundResource(R.color.red);
				break;
			case 4:
				mText.setBackgroundResource(R.color.purpule);
				break;
			case 5:
				mText.setBackgroundResource(R.color.blue);
				break;
			default:
				break;
			}   
		
			
		}
        
       	// Runs after loading, so even an edited entry gets today as its alarm date; its saved date
       	// string is shown but not parsed back.
       	Calendar cal = Calendar.getInstance();
	    myYear = cal.get(Calendar.YEAR);
	    myMonth = cal.get(Calendar.MONTH);
		myDay = cal.get(Calendar.DAY_OF_MONTH);
	
    }
   
	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tts != null)
			tts.shutdown();
		dbAdapter.close();
	}
	 
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu)
	 {
		 super.onCreateOptionsMenu(menu);
		 
		 // Listen starts the text-to-speech engine, which reads the description aloud once it
		 // reports ready.
		 menu.add(0,MENU_ITEM_CLEAR,0,"Clear").setIcon(android.R.drawable.ic_menu_delete);
		 menu.add(0,MENU_ITEM_LISTEN,0,"Listen").setIcon(android.R.drawable.ic_btn_speak_now);
		 menu.add(0,MENU_ITEM_ABOUT,0,"About").setIcon(android.R.drawable.ic_menu_info_details);
		 return true;
	 }

	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) 
	 {
		 switch (item.getItemId())
		 {
		 		case MENU_ITEM_ABOUT:
		 		{
		 			Intent intent1 = new Intent(this, AboutActivity.class);
					this.startActivity(intent1);
		 			break;
		 		}
		 		case MENU_ITEM_CLEAR:
		 		{
		 			mText.setText("");
		 			break;
		 		}
		 		case MENU_ITEM_LISTEN:
		 		{
		 			// the text is spoken in onInit once the engine is ready; the previous engine is shut down
		 			if (tts != null)
		 				tts.shutdown();
		 			tts = new TextToSpeech(this, this);
		 			break;
		 		}
	    }
	 
	    return super.onOptionsItemSelected(item);
	 }

	 @Override
	public void onBackPressed() 
	 {
		 super.onBackPressed();
	 }

	 public void onInit(int status)
	 {
		 if (status == TextToSpeech.SUCCESS)
		 {
			 String text = mText.getText().toString();
			 // QUEUE_ADD appends to anything already being spoken rather than cutting it off.
			 tts.speak(text, TextToSpeech.QUEUE_ADD, null);
		 }
	 }

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case ID_DATEPICKER:
			// The initial values are the current date and time, stored in the 2 fields by onClick
			// just before showDialog.
			dialog = new DatePickerDialog(this, myDateSetListener,
					myYear2, myMonth2, myDay2);
			break;
		case ID_TIMEPICKER:

			dialog = new TimePickerDialog(this, myTimeSetListener, myHour2,
					myMinute2, false);
			break;
		}
		return dialog;
	}
	private DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker datepicker, int selectedYear,
				int selectedMonth, int selectedDay) {
			// The month is zero-based, so one is added; picking day 7 of the first month of a year
			// Y gives "7/1/Y".
			date = ""+selectedDay+"/"+(selectedMonth+1)+"/"+selectedYear+"";
			myDay = selectedDay;
			myMonth = selectedMonth;
			myYear = selectedYear;

		}
	};
	
	private TimePickerDialog.OnTimeSetListener myTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
		{
			myHour = hourOfDay;
			myMinute = minute;
			String minute2;

			// Pads single-digit minutes, so 5 becomes "05".
			if (minute < 10)
			{
				minute2 = 0 + "" + minute;
			} else 
			{
				minute2 = minute + "";
			}
			// Converts to a 12-hour label: 0 gives "0:05 A.M", 12 gives "12:05 P.M" and 13 gives
			// "1:05 P.M".
			if (hourOfDay < 12) 
			{
				time = hourOfDay+ ":" + minute2 + " A.M";
			}
			if (hourOfDay == 12) 
			{
				time = hourOfDay + ":" + minute2 + " P.M";
			}
			if (hourOfDay > 12) 
			{
				time = (hourOfDay - 12) + ":" + minute2 + " P.M";
			}
			
		}
	};
	
	public void setAlarm()
	{
		
		Random rand = new Random();

	    // The random value is in the range 0 to 99999 and serves both as the PendingIntent request
	    // code and as the "alarm" extra. This lets different saves hold separate pending alarms.
	    number = rand.nextInt(100000);
		
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

		Intent i = new Intent(getApplicationContext(),AlarmSer.class);
		i.putExtra("alarm", ""+number);
		PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), number, i, 0);
		
		Calendar calendar = Calendar.getInstance();
		Calendar calendarTimetoStart = (Calendar) calendar.clone();
		// Copies the current moment, then overwrites its date and time with the picked fields and
		// zero seconds.
		calendarTimetoStart.set(Calendar.DATE, myDay);
		calendarTimetoStart.set(Calendar.MONTH, myMonth);
		calendarTimetoStart.set(Calendar.YEAR, myYear);

		calendarTimetoStart.set(Calendar.HOUR_OF_DAY, myHour);
		calendarTimetoStart.set(Calendar.MINUTE, myMinute);
		calendarTimetoStart.set(Calendar.SECOND, 0);
		
		// The offset from now to the target, for example 600000 ms for ten minutes ahead. Adding
		// it to currentTimeMillis lands at the target wall-clock time; a target that has already
		// passed gives a negative offset.
		long diffInTime = calendarTimetoStart.getTimeInMillis()
				- calendar.getTimeInMillis();
		
		long firstWake = System.currentTimeMillis() + (diffInTime);
		
		am.set(AlarmManager.RTC, firstWake, pendingIntent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.yellow:
			mText.setBackgroundResource(R.color.yellow);
			color=1;
			break;

		case R.id.green:
			mText.setBackgroundResource(R.color.green);
			color=2;
			break;

		case R.id.red:
			mText.setBackgroundResource(R.color.red);
			color=3;
			break;

		case R.id.purpule:
			mText.setBackgroundResource(R.color.purpule);
			color=4;
			break;

		case R.id.blue:
			mText.setBackgroundResource(R.color.blue);
			color=5;
			break;
		case R.id.save:
		{
			// An empty title blocks saving and shows a toast; the description may be empty.
			if (!titleEdit.getText().toString().equals("")) 
			{
				// An hour of 0 is treated as no time picked, so no alarm is scheduled for that
				// case.
				if (myHour != 0) {

					// Runs before the database write so that number already holds the new request
					// code when the row is stored.
					setAlarm();
				}

				// Both branches store the same fields; only update mode passes the loaded row id
				// as a string.
				if (update == true) {
					String name = titleEdit.getText().toString();
					String n = mText.getText().toString();

					dbAdapter.updateSpecific(id + "", name,
							n, date, time,number+"" ,color);
				} else {
					String name = titleEdit.getText().toString();
					String n = mText.getText().toString();

					dbAdapter.createtodo(name,
							n, date, time,number+"",
							color);
				}
				// Closes the editor only after a successful save; the toast path keeps it open.
				finish();
			} else {
				Toast.makeText(this, "Please Enter Title", Toast.LENGTH_SHORT).show();
			}
		
			break;
		}
		case R.id.cancel:{
			finish();
		break;
		}
		
		case R.id.date:
		{
			Calendar c = Calendar.getInstance();

			// Seeds the date dialog with today; the picked result arrives later in onDateSet.
			myYear2 = c.get(Calendar.YEAR);
			myMonth2 = c.get(Calendar.MONTH);
			myDay2 = c.get(Calendar.DAY_OF_MONTH);

			showDialog(ID_DATEPICKER);
			break;
		}
		case R.id.time:
		{
			Calendar c1 = Calendar.getInstance();

			myHour2 = c1.get(Calendar.HOUR_OF_DAY);
			myMinute2 = c1.get(Calendar.MINUTE);
			showDialog(ID_TIMEPICKER);
			break;
		}
		}
	}
	
	/**
	 * A text field that draws a horizontal rule under every line of text, like ruled paper.
	 */
	public static class LinedEditText extends EditText 
	{
		
		private Rect mRect;
	    private Paint mPaint;
	    
	    

	    // we need this constructor for LayoutInflater
	    public LinedEditText(Context context, AttributeSet attrs) 
	    {
	        super(context, attrs);

	        mRect = new Rect();
	        mPaint = new Paint();
	        mPaint.setStyle(Paint.Style.STROKE);
	        mPaint.setColor(0x800000FF);
	    }
	    @Override
	    protected void onDraw(Canvas canvas) 
	    {
	        int count = getLineCount();
	        Rect r = mRect;
	        Paint paint = mPaint;
	        
	        for (int i = 0; i < count; i++) 
            {
	            // getLineBounds fills r with the line's bounds and returns its baseline, so the
	            // rule sits one pixel below the text.
	            int baseline = getLineBounds(i, r);
	            canvas.drawLine(r.left, baseline + 1, r.right, baseline + 1, paint);
	        }

	        // The rules are drawn first, so the text is painted over them.
	        super.onDraw(canvas);
	    }
		
	   
	}
	
	
}
