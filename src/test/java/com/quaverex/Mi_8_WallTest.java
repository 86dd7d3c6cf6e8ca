/*
 * Drives Mi_8_Wall under Robolectric through its visible buttons. It checks wallpaper stepping,
 * the loading screen, setting the wallpaper, sharing, ad fallbacks and the centring helper. Each
 * test starts with ads unserved, so Google and Facebook loads fail once the main Looper runs,
 * unless a test sets the Google stub's serveAds flag, which the After hook clears.
 */
package com.quaverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.ads.AdRequest;

@RunWith(RobolectricTestRunner.class)
public class Mi_8_WallTest {
	/**
	 * JUnit creates the class anew for every test, so this activity is set up before each test
	 * body runs and before any flag the test changes.
	 */
	private final Mi_8_Wall wall = Robolectric.buildActivity(Mi_8_Wall.class).setup().get();

	@After
	public void stopServingAds() {
		// The flag is static and would otherwise carry into later tests, whose ad loads are
		// expected to fail.
		AdRequest.serveAds = false;
	}

	private void click(int text) {
		ArrayList<View> found = new ArrayList<>();
		// Matches views by their displayed text and clicks the first match; get(0) throws
		// IndexOutOfBoundsException when no view shows that text.
		wall.getWindow().getDecorView().findViewsWithText(found, wall.getString(text), View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	private int shownWallpaper() {
		ImageView preview = wall.findViewById(R.id.backgroundPreview);
		int id = shadowOf(preview.getDrawable()).getCreatedFromResId();
		// Keeps only what follows the last underscore of the drawable's entry name, so an entry
		// ending _wallpaper_12 gives 12.
		return Integer.parseInt(wall.getResources().getResourceEntryName(id).replaceAll(".*_", ""));
	}

	@Test
	public void nextAndPreviousWrapAroundBothEnds() {
		assertEquals(1, shownWallpaper());
		click(R.string.next);
		assertEquals(2, shownWallpaper());
		click(R.string.previous);
		click(R.string.previous);
		// From wallpaper 2, one step back gives 1 and the next wraps to 45, the last.
		assertEquals(45, shownWallpaper());
		click(R.string.next);
		assertEquals(1, shownWallpaper());
	}

	@Test
	public void steppingOntoPositionFiveOpensTheLoadingScreenAndAFacebookInterstitial() throws Exception {
		// Five steps lead from wallpaper 1 to wallpaper 6.
		for (int i = 0; i < 5; i++) {
			click(R.string.next);
		}
		Intent loading = shadowOf(wall).getNextStartedActivity();
		assertEquals(Load_Image.class.getName(), loading.getComponent().getClassName());
		// Idling delivers the posted Facebook load, which fails because that stub's serveAds stays
		// false, and the activity answers with an error toast.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));

		// Only created, then given 2.5 seconds, the loading screen must finish by itself.
		Activity screen = Robolectric.buildActivity(Load_Image.class, loading).create().get();
		Thread.sleep(2500);
		assertTrue(screen.isFinishing());
		ActivityController<Load_Image> left = Robolectric.buildActivity(Load_Image.class, loading).setup().pause();
		assertTrue(left.get().isFinishing());
	}

	@Test
	public void setAsWallpaperHandsTheScaledImageToTheWallpaperManager() {
		click(R.string.next);
		click(R.string.set_wallpaper);
		Bitmap set = shadowOf(WallpaperManager.getInstance(wall)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		Point display = new Point();
		wall.getWindowManager().getDefaultDisplay().getSize(display);
		assertEquals(display.x, set.getWidth());
		assertEquals(display.y, set.getHeight());
		int second = BitmapFactory.decodeResource(wall.getResources(), R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_2).getPixel(0, 0);
		assertEquals(second, set.getPixel(display.x / 2, display.y / 2));
		assertEquals("Wallpaper successfully set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLoadedGoogleInterstitialIsShownFirstAndTheNextOneRequested() {
		// Set before building, so the activity's ad loads succeed once the Looper runs.
		AdRequest.serveAds = true;
		Mi_8_Wall wall = Robolectric.buildActivity(Mi_8_Wall.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		com.google.android.gms.ads.InterstitialAd interstitial = ReflectionHelpers.getField(wall, "mInterstitialAd");
		assertTrue(interstitial.isLoaded());
		ShadowLog.clear();
		// The loaded interstitial is shown first, and the stub's show() clears its loaded flag.
		wall.setAsWallpaper(null);
		assertEquals("onAdOpened", ShadowLog.getLogsForTag("Ads").get(0).msg);
		assertFalse(interstitial.isLoaded());
		// A fresh successful load here shows the activity requested the next ad.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(interstitial.isLoaded());
	}

	@Test
	public void shareOffersTheStoreLink() {
		click(R.string.share);
		Intent chooser = shadowOf(wall).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Mi 8 Wallpapers\nhttps://play.google.com/store/apps/details?id=com.quaverex",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aFailedGoogleBannerIsReplacedByAFacebookBanner() {
		ViewGroup container = wall.findViewById(R.id.adViewContainer);
		// Idling delivers the Google banner's failed load, after which the Facebook banner must be
		// the container's first child.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
	}

	@Test
	public void overlayIntoCentreCentresAtTheTopOfATransparentBitmap() {
		Bitmap image = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.RED);
		// A 1080-wide red image on a 2160-wide canvas gets offset (2160 − 1080) / 2 = 540, so red
		// spans columns 540 to 1619 and, with equal heights, rows 0 to 1919.
		Bitmap result = Mi_8_Wall.BitmapHelper.overlayIntoCentre(Mi_8_Wall.BitmapHelper.createNewBitmap(2160, 1920), image);
		assertEquals(2160, result.getWidth());
		assertEquals(1920, result.getHeight());
		assertEquals(Color.TRANSPARENT, result.getPixel(539, 0));
		assertEquals(Color.RED, result.getPixel(540, 0));
		assertEquals(Color.RED, result.getPixel(1619, 1919));
		assertEquals(Color.TRANSPARENT, result.getPixel(1620, 1919));
	}
}
