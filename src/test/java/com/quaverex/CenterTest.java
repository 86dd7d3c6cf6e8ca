/*
 * Launches the app through its package's resolved launch intent and expects Center. It then waits
 * for Center to start Mi_8_Wall and checks that Center finishes when paused. That same started
 * intent builds Mi_8_Wall, whose preview must show the first wallpaper.
 */
package com.quaverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The README's start command: launches the app as Android's launcher does. */
@RunWith(RobolectricTestRunner.class)
public class CenterTest {
	@Test
	public void splashOpensTheWallpaperScreenOnTheFirstImage() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.quaverex");
		// The class is loaded by name from the resolved component, so the test follows whichever
		// activity the manifest marks as the launcher.
		ActivityController<? extends Activity> splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		assertEquals(Center.class, splash.get().getClass());

		Intent next = null;
		// Polls up to 50 times at 100 ms, about five seconds; if nothing is started, next stays
		// null and the assertion below throws a NullPointerException.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash.get()).getNextStartedActivity();
		}
		assertEquals(Mi_8_Wall.class.getName(), next.getComponent().getClassName());
		splash.pause();
		assertTrue(splash.get().isFinishing());

		Mi_8_Wall wall = Robolectric.buildActivity(Mi_8_Wall.class, next).setup().get();
		ImageView preview = wall.findViewById(R.id.backgroundPreview);
		assertEquals(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_1,
				shadowOf(preview.getDrawable()).getCreatedFromResId());
	}
}
