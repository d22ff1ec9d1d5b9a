/*
 * Home screen with three buttons and, when a network is active, an embedded remote web page.
 * onCreate sets up the interstitial and banner ads, then checks connectivity. If connected, it
 * configures the WebView and loads the page; if not, or if any exception occurs during that setup,
 * it shows two fallback views instead. The WebView client sends each tapped link to another app,
 * the store, or back into the same view, depending on its scheme or a marker in the URL. The back
 * key shows the interstitial if loaded and opens a quit confirmation dialog.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.checker.fitness.test.pressure.prank.detector;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends Activity {
	
	ImageView blood_pressure;
	ImageView button_reateME;
	ImageView button_share;
	
	InterstitialAd mInterstitialAd;
	/**
	 * Fades a tapped view from full to 20% opacity. One instance is shared by all three buttons.
	 */
	private AlphaAnimation buttonClickeffect;

	private void displayInterstitial() {

		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}

	}

	private void requestNewInterstitial() {

		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	public void InitAdmobBanner() {
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

	}

	class AdClosedListener extends AdListener {

		@Override
		public void onAdClosed() {
			requestNewInterstitial();
		}

	}
	
	/**
	 * Holds the WebView. It stays hidden until onPageFinished shows it.
	 */
	LinearLayout linLayWeb;
	WebView webView;
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bs_home);
		
		buttonClickeffect = new AlphaAnimation(1F, 0.2F);
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		requestNewInterstitial();
		displayInterstitial();
		mInterstitialAd.setAdListener(new AdClosedListener());
		InitAdmobBanner();

		linLayWeb = (LinearLayout) findViewById(R.id.linLayWeb);
		vieww1 = findViewById(R.id.vieww1);
		vieww2 = findViewById(R.id.vieww2);
		webView = (WebView) findViewById(R.id.webView);
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			// getActiveNetworkInfo returns null when no network is active, which leads to the
			// fallback views.
			if (activeNetworkInfo!=null) {	
				if (activeNetworkInfo.isConnectedOrConnecting()) {
					linLayWeb.setVisibility(View.VISIBLE);
					vieww1.setVisibility(View.GONE);
					vieww2.setVisibility(View.GONE);
					// Leaves the container invisible while the page loads; onPageFinished makes it
					// visible.
					linLayWeb.setVisibility(View.INVISIBLE);
					webView.setScrollbarFadingEnabled(false);
					webView.setHorizontalScrollBarEnabled(false);
					webView.getSettings().setJavaScriptEnabled(true);
					webView.getSettings().setUserAgentString("AndroidWebView");
					// Passing true also clears the disk cache, so the page is fetched again on
					// each launch.
					webView.clearCache(true);
					webView.setWebViewClient(new WebViewClient() {
				
						// Markers in the link decide whether it opens another app, the store or stays in this view
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							// Returning true means the app handled the URL. If starting an
							// activity throws ActivityNotFoundException, false is returned and the
							// WebView loads the URL itself.
							boolean successBool = true;
							// market links are handed to whichever installed app can view them.
							if (Uri.parse(url).getScheme().equals("market")) {
								try {
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
									startActivity(intent);
									successBool = true;
								} catch (ActivityNotFoundException e) {
									successBool = false;
								}
							} else if (url.contains("?actionview?")) {
								try {
									String newStr = url.substring(url.indexOf("?actionview?") + 12);
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newStr));
									intent.addCategory(Intent.CATEGORY_BROWSABLE);
									startActivity(intent);
									successBool = true;
								} catch (ActivityNotFoundException e) {
									successBool = false;
								}
							} else if (url.contains("?installchk?")) {
								try {
									String newStr = url.substring(url.indexOf("?installchk?") + 12);
									// Returns null when the package is not installed or has no
									// launch activity; in that case the store details page for
									// that id is opened instead.
									Intent checkApp = getPackageManager().getLaunchIntentForPackage(newStr);
									if (checkApp == null) {
										checkApp = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ newStr));
									}
									startActivity(checkApp);
									successBool = true;
								} catch (ActivityNotFoundException e) {
									successBool = false;
								}
							} else if (url.contains("?actionsame?")) {
								try {
									// Loads the text after the 12-character marker in this same
									// WebView.
									String newStr = url.substring(url.indexOf("?actionsame?") + 12);
									view.loadUrl(newStr);
									successBool = true;
								} catch (ActivityNotFoundException e) {
									successBool = false;
								}
							} else {
								// Any other link is loaded in this view rather than an external
								// browser.
								view.loadUrl(url);
							}
							return successBool;
						}						
						@Override
						public void onPageFinished(WebView view, String url) {
							linLayWeb.setVisibility(View.VISIBLE);
							super.onPageFinished(view, url);
						}
					});
					webView.loadUrl("https://advert.example/testex/bloodsugar.html");
				} else {
					// Network info exists but is not connected or connecting, so the fallback
					// views are shown.
					vieww1.setVisibility(View.VISIBLE);
					vieww2.setVisibility(View.VISIBLE);
					linLayWeb.setVisibility(View.GONE);
				}
			} else {
				vieww1.setVisibility(View.VISIBLE);
				vieww2.setVisibility(View.VISIBLE);
				linLayWeb.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			vieww1.setVisibility(View.VISIBLE);
			vieww2.setVisibility(View.VISIBLE);
			linLayWeb.setVisibility(View.GONE);
		}
		
		blood_pressure =  (ImageView)findViewById(R.id.blood_pressure);
		button_reateME =  (ImageView)findViewById(R.id.button_reateME);
		button_share =  (ImageView)findViewById(R.id.button_share);

		blood_pressure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				v.startAnimation(buttonClickeffect);
				
				startActivity(new Intent(getApplicationContext(), Selection.class));
				displayInterstitial();
				// Finishing removes the home screen from the back stack after Selection starts.
				finish();
			}
		});
		
		button_reateME.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				v.startAnimation(buttonClickeffect);
				
				String packageName = getPackageName();
				try {
					// Tries the market scheme first; if no app handles it,
					// ActivityNotFoundException switches to the web store page for the same
					// package id.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent( Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
				}
			}
		});
		
		button_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				v.startAnimation(buttonClickeffect);
				
				String packageName = getPackageName();
				final Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/*");
				share.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
				share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)
						+ "\nhttps://play.google.com/store/apps/details?id="+ packageName);
				startActivity(Intent.createChooser(share, "share"));
			}
		});
	}

	/**
	 * Does not call super, so the back key never closes the screen directly; only the dialog's
	 * exit button does.
	 */
	@Override
	public void onBackPressed() {

		displayInterstitial();

		viewDialog();

	}

	@SuppressLint("NewApi")
	void viewDialog() {

		AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this, AlertDialog.THEME_HOLO_LIGHT).create();
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setCancelable(true);
		alertDialog.setTitle(getString(R.string.quit));

		// The negative button carries the "yes" label and ends the activity and the process; the
		// positive button carries "no" and only dismisses the dialog.
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
				System.exit(0);
			}
		});

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.cancel();
			}
		});
		alertDialog.show();

	}
	/**
	 * Fallback views, assigned in onCreate before use and shown whenever the web container is
	 * gone.
	 */
	View vieww1,vieww2;

}
