package com.zenrono.sgm;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: Robolectric hosts it. Takes the launcher activity that the manifest names
 * through create, start and resume under the manifest's Application.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start() throws Exception
	{
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zenrono.sgm");
		Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch)
				.create().start().resume();
	}
}
