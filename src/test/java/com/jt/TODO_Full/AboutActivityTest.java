/*
 * Drives the about screen's more-apps link through three outcomes. With no package checks the
 * market link is started, and with checks on and no handler for either address a toast appears.
 * Once a browser is registered for the web address, that address is started instead.
 */
package com.jt.TODO_Full;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void moreAppsOpensTheMarketElseTheWebElseSaysSo() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		View link = about.findViewById(R.id.txt_moreapps);
		link.performClick();
		assertEquals("market://search?q=SamplePublisher&c=apps",
				shadowOf(about).getNextStartedActivity().getDataString());

		// from here on only activities that the package manager knows can be started
		shadowOf(about.getApplication()).checkActivities(true);
		link.performClick();
		// Neither the market link nor the web address resolves yet, so the click can only end in
		// the toast.
		assertEquals("No Application Found to open link", ShadowToast.getTextOfLatestToast());

		Uri web = Uri.parse("https://market.android.com/search?q=SamplePublisher");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// The browser is registered for the web address only, so the market link still fails and
		// the click falls back to the web page.
		shadowOf(about.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, web), browser);
		link.performClick();
		assertEquals(web, shadowOf(about).getNextStartedActivity().getData());
	}
}
