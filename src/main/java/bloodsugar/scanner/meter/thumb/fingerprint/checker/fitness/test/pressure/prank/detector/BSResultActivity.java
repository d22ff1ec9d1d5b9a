/*
 * Shows a result screen with two values, each picked at random from its own string-array resource,
 * drawn in a digital-style font next to fixed unit labels, while a bell sound plays once. onCreate
 * loads a banner ad and starts loading an interstitial. The interstitial's listener requests a new
 * ad each time one is closed. The return button and the back key both open Selection with
 * CLEAR_TOP, show the interstitial if one is already loaded, and finish this screen. The media
 * player created in onCreate is released in onDestroy.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.checker.fitness.test.pressure.prank.detector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class BSResultActivity extends Activity {

	/**
	 * Used by displayInterstitial, requestNewInterstitial and the close listener. onCreate must
	 * create it before any of them run, or they throw NullPointerException.
	 */
	InterstitialAd mInterstitialAd;
    /**
     * Created and started in onCreate and released in onDestroy, so it must not be touched after
     * onDestroy.
     */
    MediaPlayer myMediaPlayer;

	
	TextView systolic,diastolic,mgdl,mmol;
	ImageView Btn_Return;
	
	String array1[];
	String array2[];
	
	String randomStr1;
	String randomStr2;
	
	public void InitAdmobBanner() {
		AdView mAdView1 = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mAdView1.loadAd(adRequest1);

	}
	
	/**
	 * Shows the ad only if a load has already finished, and otherwise does nothing, so callers
	 * never wait for an ad.
	 */
	private void displayInterstitial() {

		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}

	}

	private void requestNewInterstitial() {

		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent selectionIntent = new Intent(BSResultActivity.this, Selection.class);
		// If a Selection instance is already in the task, CLEAR_TOP closes the activities above it
		// instead of stacking another copy.
		selectionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(selectionIntent);
		displayInterstitial();
		finish();

	}
	
	public float convertFromDp(int pixels) {
		final float scale = getResources().getDisplayMetrics().density;
		float padding_in_dp = (pixels - 0.5f) / scale + 20;
		return padding_in_dp;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because a window feature cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.bs_result);

		InitAdmobBanner();

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		requestNewInterstitial();
		displayInterstitial();
		// On each close, a new ad is requested so the next displayInterstitial call may find one
		// loaded.
		mInterstitialAd.setAdListener(new AdClosedListener());

		systolic = (TextView) findViewById(R.id.systolic);
		diastolic = (TextView) findViewById(R.id.diastolic);
		mgdl = (TextView) findViewById(R.id.mgdl);
		mmol = (TextView) findViewById(R.id.mmol);
		
		// The font file must exist in the assets folder; otherwise createFromAsset throws and
		// onCreate fails.
		Typeface tf = Typeface.createFromAsset(getAssets(), "DigitalDismay.ttf");
		systolic.setTypeface(tf);
		diastolic.setTypeface(tf);
		mgdl.setTypeface(tf);
		mmol.setTypeface(tf);
		
		myMediaPlayer = MediaPlayer.create(this, R.raw.bell);
        myMediaPlayer.start();
        
        array1 = getApplicationContext().getResources().getStringArray(R.array.array1);
        array2 = getApplicationContext().getResources().getStringArray(R.array.array2);
        
        // nextInt(length) gives an index from 0 to length-1, so a 5-item array yields 0 to 4. An
        // empty array makes nextInt throw IllegalArgumentException.
        randomStr1 = array1[new Random().nextInt(array1.length)];
        randomStr2 = array2[new Random().nextInt(array2.length)];
		
		systolic.setText(randomStr1);
		diastolic.setText(randomStr2);
		
		mgdl.setText("mg/dL");
		mmol.setText("mmol/L");
		
		Btn_Return = (ImageView) findViewById(R.id.Btn_Return);
		Btn_Return.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent selectionIntent = new Intent(BSResultActivity.this,
								Selection.class);
						selectionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(selectionIntent);
						displayInterstitial();
						finish();
					}
				});

	}

	@Override
	protected void onDestroy() {
		myMediaPlayer.release();
		super.onDestroy();
	}

	/**
	 * Declared as an inner class so it can call this activity's requestNewInterstitial.
	 */
	class AdClosedListener extends AdListener {

		@Override
		public void onAdClosed() {
			requestNewInterstitial();
		}

	}
}
