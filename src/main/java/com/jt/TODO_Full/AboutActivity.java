/*
 * Shows the about screen in portrait and makes its more-apps text open a store search for the
 * publisher's apps. If that fails it falls back to a web search, and then to a toast when no
 * activity can handle either link.
 */
package com.jt.TODO_Full;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

public class AboutActivity extends Activity {
	// UI variables
	private TextView m_uiMoreApps;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		m_uiMoreApps = (TextView) findViewById(R.id.txt_moreapps);
		m_uiMoreApps.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// startActivity throws when nothing handles the market scheme, which sends control
				// to the https fallback below.
				try {
				Intent mintent=new Intent(Intent.ACTION_VIEW);
				mintent.setData(Uri.parse("market://search?q=SamplePublisher&c=apps"));
				startActivity(mintent);
				} catch (Exception e) {
					try{
						Uri uriUrl = Uri
								.parse("https://market.android.com/search?q=SamplePublisher");
						Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
								uriUrl);
						startActivity(launchBrowser);
					} catch (Exception ex) {
						// Reached only when neither link has a handler.
						Toast.makeText(AboutActivity.this, "No Application Found to open link", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
}
