/*
 * Drives the app under Robolectric from the main screen to the other-apps list and on to a store
 * link. The tap helper presses a view with a down and an up touch, checks that the press starts an
 * animation, then runs the main looper so the click takes effect. The test builds an
 * OtherAppsActivity from the intent the main screen started, checks the list's size and its first
 * row, and checks that clicking that row starts a view intent for a store address.
 */
package com.zenrono.sgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsActivityTest
{
	/** Presses the button as a finger does: it plays button_press, then clicks. */
	private static void tap(View v)
	{
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// The animation is read between down and up, so this checks that the press itself starts
		// it, not the release.
		assertNotNull(v.getAnimation());
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		// The click from ACTION_UP is posted to the main looper, so without idling, no activity
		// would have been started yet.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void otherAppsListsAppsAndOpensTheStore()
	{
		ZenronoActivity main = Robolectric.buildActivity(ZenronoActivity.class).setup().get();
		tap(main.findViewById(R.id.btn_other_apps));
		OtherAppsActivity apps = Robolectric.buildActivity(OtherAppsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

		ListView lst_otherapps = (ListView) apps.findViewById(R.id.lst_otherapps);
		assertEquals(2, lst_otherapps.getAdapter().getCount());
		// The rows' views exist only once the list lays them out, and the txt_title and
		// txt_description lookups below find the first row.
		shadowOf(lst_otherapps).populateItems();
		TextView txt_title = (TextView) apps.findViewById(R.id.txt_title);
		assertEquals("\u062a\u0642\u0648\u064a\u0645", txt_title.getText().toString());
		// Index 2 of the compound drawables is the right-hand one.
		assertNotNull(txt_title.getCompoundDrawables()[2]);
		assertEquals("\u062a\u0642\u0648\u064a\u0645 \u062e\u0648\u0631\u0634\u064a\u062f\u064a", ((TextView) apps.findViewById(R.id.txt_description)).getText().toString());

		shadowOf(lst_otherapps).performItemClick(0);
		Intent store = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("bazaar://details?id=org.example.calendar", store.getDataString());
	}
}
