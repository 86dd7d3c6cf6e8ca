/*
 * Browses 45 bundled wallpapers by index, shows the current one in an ImageView, and can set it as
 * the system wallpaper or share a store link. currentPosition is the shared state: the navigation
 * methods compute a new index, wrap it at the ends and hand it to changePreviewImage, which stores
 * it and updates the preview. Setting the wallpaper reads currentPosition, scales that image to
 * the display size and, when the WallpaperManager reports a desired size, places it on a canvas of
 * that size. Ads run alongside. A Google banner falls back to a Facebook banner if it fails. A
 * Google interstitial is shown on wallpaper set and reloaded after each close. Stepping onto
 * positions 5, 15, 25, 35 or 45 also opens Load_Image and loads a Facebook interstitial that shows
 * itself once loaded.
 */
package com.quaverex;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Mi_8_Wall extends Activity {
	/**
	 * Drawable resource ids in display order; the static block fills it once per class load, and a
	 * list index is the position used everywhere else.
	 */
	private static final List<Integer> backgrounds = new ArrayList<Integer>();
	/**
	 * Replaced by each loadInterstitialAd call; the navigation methods destroy the previous
	 * instance before asking for a new one.
	 */
	private InterstitialAd interstitialAdF;
	private ImageView backgroundPreview;
	/**
	 * Index into backgrounds of the image on screen; only changePreviewImage writes it, and
	 * setAsWallpaper and both navigation methods read it.
	 */
	private int currentPosition = 0;
	/**
	 * Stays null unless the Google banner reports a load failure.
	 */
	private AdView adView;
	private com.google.android.gms.ads.AdView gAdview;
	/**
	 * The last valid position, not the count: 45 images give 44. Both wrap-arounds rely on this.
	 */
	private static final int LAST_POSITION; 
	/**
	 * Created once in onCreate and reloaded after every close, so setAsWallpaper can find a loaded
	 * ad more than once.
	 */
	private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
		
	static {
		// The order of these calls defines the positions: wallpaper_1 is position 0 and
		// wallpaper_45 is position 44.
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_1);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_2);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_3);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_4);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_5);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_6);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_7);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_8);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_9);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_10); 
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_11);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_12);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_13);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_14);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_15);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_16);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_17);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_18);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_19);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_20);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_21);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_22);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_23);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_24);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_25);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_26);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_27);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_28);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_29);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_30);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_31);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_32);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_33);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_34);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_35);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_36);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_37);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_38);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_39);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_40);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_41);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_42);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_43);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_44);
		backgrounds.add(R.drawable.mi_8_wallpapermi_8_mi_9_rednote_6_rednote_7_wallpaper_45);
		LAST_POSITION = backgrounds.size() - 1; //offset by one for array list
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mi_8_wall); 
		
		gAdview = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
        gAdview.loadAd(adRequest);
		gAdview.setAdListener(new AdListener() {
        	@Override
            public void onAdLoaded() {
                Log.i("Ads", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            	// Fallback path: each Google banner failure builds a new 50dp-high Facebook
            	// banner, points adView at it and adds it to adViewContainer before loading it.
            	adView = new AdView(Mi_8_Wall.this, "FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                RelativeLayout adContainerView = findViewById(R.id.adViewContainer);

                // Add the ad view to your activity layout
                adContainerView.addView(adView);

                // Request an ad
                adView.loadAd();
            }

            @Override
            public void onAdOpened() {
                Log.i("Ads", "onAdOpened");
            }
            
            @Override
            public void onAdLeftApplication() {
                Log.i("Ads", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.i("Ads", "onAdClosed");
            }
        }); 
		 
		 // The listener is attached before the first load at the end of this block, so the reload
		 // in onAdClosed is in place for the first ad shown.
		 mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdOpened() {
				Log.i("Ads", "onAdOpened");
			}

			@Override
			public void onAdLeftApplication() {
				Log.i("Ads", "onAdLeftApplication");
			}

			@Override
			public void onAdClosed() {
				// A new request after each close gives the next setAsWallpaper call a chance to
				// find an ad loaded again.
				requestNewInterstitial();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdLoaded() {
			}
		});
        requestNewInterstitial();
		
		// Must be assigned before changePreviewImage, which calls setImageResource on it.
		backgroundPreview = findViewById(R.id.backgroundPreview);

		// currentPosition starts at 0, so a new activity always opens on the first wallpaper.
		changePreviewImage(currentPosition);
	}

	
	/**
	 * Steps back one image, wrapping from 0 to LAST_POSITION. For example, currentPosition 6 gives
	 * prevPos 5, which opens Load_Image and loads an interstitial before image 5 is shown.
	 */
	public void gotoPreviousImage(View v) {

		int prevPos = currentPosition - 1;
		// The ad check runs on the raw prevPos, before the wrap below changes it.
		if(prevPos==5 || prevPos==15 || prevPos==25 || prevPos==35 || prevPos==45){
								
			Intent image=new Intent(getApplicationContext(),Load_Image.class);
			startActivity(image);
			if (interstitialAdF != null) {
				interstitialAdF.destroy();
			}
			loadInterstitialAd();

	}
		// From position 0, prevPos is -1 and becomes 44, the last image.
		if (prevPos < 0) {
			prevPos = LAST_POSITION;
		}

		changePreviewImage(prevPos);
	}

	@SuppressWarnings("deprecation")
	public void setAsWallpaper(View v) 
	{
		// The wallpaper is set whether or not an ad was ready; showing one only depends on a
		// finished load.
		if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
		int id = backgrounds.get(currentPosition);
		WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
		// Opens the raw drawable of the current image and decodes it at full size.
		InputStream in = getResources().openRawResource(id);
		Bitmap bg = BitmapFactory.decodeStream(in);
		Display display = this.getWindowManager().getDefaultDisplay();
		 Point p = new Point();
		 display.getSize(p);
		// Stretched to exactly the display width and height, so aspect ratio is not kept. A
		// 1080x2160 screen gives a 1080x2160 bitmap whatever the source shape.
		Bitmap rs = Bitmap.createScaledBitmap(bg, p.x, p.y, true);
		
		try 
		{
			// Closing inside the try lets an IOException reach the failure toast.
			in.close();
			// With no positive desired size, the screen-sized bitmap is used as is. Otherwise it
			// is drawn onto a transparent canvas of the desired size. For example, a 2160x2160
			// canvas and a 1080-wide image give left offset 1080 - 540 = 540.
			if (wpm.getDesiredMinimumWidth() <= 0 || wpm.getDesiredMinimumHeight() <= 0) 
			{
				wpm.setBitmap(rs);
			} 
			else
			{
				bg = BitmapHelper.overlayIntoCentre(BitmapHelper.createNewBitmap(wpm.getDesiredMinimumWidth(), wpm.getDesiredMinimumHeight()), rs);
				wpm.setBitmap(bg);
			}
			
			Toast.makeText(this, "Wallpaper successfully set", Toast.LENGTH_SHORT).show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(this, "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
		}

	}


	public void gotoShare(View v)
	{
		  // Opens a chooser for a plain-text share of the app name and its store link.
		  startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
		            .putExtra(Intent.EXTRA_TEXT,"Mi 8 Wallpapers" + "\n" + "https://play.google.com/store/apps/details?id=com.quaverex"), "Share"));
	}


	/**
	 * Steps forward one image, wrapping after LAST_POSITION. currentPosition 4 gives next 5, so
	 * Load_Image opens. At 44, next is 45, which also triggers the ad and then wraps to 0.
	 */
	public void gotoNextImage(View v) {

		int next = currentPosition + 1;
        if(next==5 || next==15 || next==25 || next==35 || next==45){
			Intent image=new Intent(getApplicationContext(),Load_Image.class);
			startActivity(image);
			
			if (interstitialAdF != null) {
				interstitialAdF.destroy();
			}
			loadInterstitialAd();

		}
		// The wrap tests currentPosition rather than next, so the ad check above still sees the
		// unwrapped value.
		if(currentPosition == LAST_POSITION) {
			next = 0;
		} 

		changePreviewImage(next);	
	}

	/**
	 * Changes the image in the imageview to the image indicated by position
	 * @param position The position of the image in the backgrounds list
	 */
	public void changePreviewImage(int position) {
		// position must be between 0 and LAST_POSITION, or backgrounds.get throws
		// IndexOutOfBoundsException. currentPosition is assigned before that lookup.
		currentPosition = position;
		int backgroundImageId = backgrounds.get(position); 
		backgroundPreview.setImageResource(backgroundImageId);
		Log.d("Main", "Current position: " + position);
	}
	
	/**
	 * Each load uses a fresh request built with default settings.
	 */
	private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

	/**
	 * Bitmap utilities used by setAsWallpaper to fit the scaled image onto the wallpaper manager's
	 * desired canvas.
	 */
	public static class BitmapHelper {
	   
	    /**
	     * The result takes first's size and config. first is drawn unchanged at the origin and
	     * second on top of it; if second is wider than first, its x offset goes negative and its
	     * left edge is clipped.
	     */
	    public static Bitmap overlayIntoCentre(Bitmap first, Bitmap second){
	        Bitmap result = Bitmap.createBitmap(first.getWidth(), first.getHeight(), first.getConfig());
	        Canvas canvas = new Canvas(result);
	        canvas.drawBitmap(first,new Matrix(), null);
	        // centred horizontally, aligned to the top
	        canvas.drawBitmap(second, first.getWidth()/2-second.getWidth()/2, 0, null);
	        return result;
	    }
	   
	    /**
	     * A new ARGB_8888 bitmap starts fully transparent, so the canvas area not covered by the
	     * overlay stays transparent.
	     */
	    public static Bitmap createNewBitmap(int width, int height){
	    	return Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
	    }
		}
	
	/**
	 * Creates a new Facebook interstitial, attaches a listener and starts loading. The listener
	 * shows the ad as soon as it loads, or on error destroys it and shows the error message in a
	 * toast.
	 */
	public void loadInterstitialAd() {
		interstitialAdF = new InterstitialAd(this, "FB_INTERSTITIAL_PLACEMENT_ID");
		
		InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
		@Override
		public void onError(Ad ad, AdError adError) {
			
		// Reads the field, so it acts on whichever instance the most recent loadInterstitialAd
		// call stored.
		interstitialAdF.destroy();

		Toast.makeText(Mi_8_Wall.this, "Error: " + adError.getErrorMessage(),
		Toast.LENGTH_LONG).show();
		Log.v("interstitialAd", adError.getErrorMessage());
		}

		@Override
		public void onAdLoaded(Ad ad) {
		// Shown at once on load, so it appears soon after the Load_Image screen that the caller
		// opened.
		interstitialAdF.show();
		}

		@Override
		public void onAdClicked(Ad ad) {
		}

		@Override
		public void onInterstitialDisplayed(Ad ad) {
		}

		@Override
		public void onInterstitialDismissed(Ad ad) {
		}
		
		@Override
		public void onLoggingImpression(Ad ad) {
		}
		};
		interstitialAdF.setAdListener(interstitialAdListener);
		interstitialAdF.loadAd();
		}
}
