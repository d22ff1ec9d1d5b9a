/*
 * Robolectric tests for the home screen: the web panel and the views shown without a network, how
 * the WebView routes links by markers in the URL, and the start, rate, share and back actions.
 * Each test builds a fresh HomeActivity through home(). Started intents are read back one at a
 * time from the shadow activity, so each check takes the next intent in order.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.checker.fitness.test.pressure.prank.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	HomeActivity home() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	/**
	 * Asserts that the web panel has visibility web and that vieww1 and vieww2 both have standIns,
	 * with values such as View.VISIBLE or View.GONE.
	 */
	void assertPanels(HomeActivity a, int web, int standIns) {
		assertEquals(web, a.linLayWeb.getVisibility());
		assertEquals(standIns, a.vieww1.getVisibility());
		assertEquals(standIns, a.vieww2.getVisibility());
	}

	@Test
	public void webPanelShowsOnceItsPageHasLoaded() {
		HomeActivity a = home();
		assertEquals("https://advert.example/testex/bloodsugar.html", shadowOf(a.webView).getLastLoadedUrl());
		// While the page is still loading, the web panel is INVISIBLE rather than GONE, and the
		// other two views are GONE.
		assertPanels(a, View.INVISIBLE, View.GONE);
		// Robolectric does not load pages, so onPageFinished is called by hand to make the panel
		// appear.
		shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, "https://advert.example/testex/bloodsugar.html");
		assertPanels(a, View.VISIBLE, View.GONE);
	}

	@Test
	public void panelsStandInForTheWebWithoutANetwork() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// Covers both no active network (null) and a disconnected Wi-Fi network, and either one
		// must hide the web panel and show the other views.
		for (NetworkInfo none : new NetworkInfo[] { null, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED) }) {
			// This is set before home() so that onCreate sees it.
			shadowOf(cm).setActiveNetworkInfo(none);
			assertPanels(home(), View.GONE, View.VISIBLE);
		}
	}

	/**
	 * Asserts that the client handled the URL itself, then returns the next started intent, which
	 * is null when the URL was only loaded in the WebView.
	 */
	Intent follow(HomeActivity a, String url) {
		assertTrue(shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, url));
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void webLinksGoWhereTheirMarkersSay() {
		HomeActivity a = home();
		// A market link is started as it stands.
		assertEquals("market://details?id=x", follow(a, "market://details?id=x").getDataString());
		// The text after the actionview? marker becomes the data of a browsable VIEW intent.
		Intent view = follow(a, "http://a?actionview?tel:1");
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("tel:1", view.getDataString());
		assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));
		// With this app's own package after installchk?, HomeActivity opens. With another package,
		// which is not installed here, its market page is started.
		assertEquals(HomeActivity.class.getName(), follow(a, "http://a?installchk?" + a.getPackageName()).getComponent().getClassName());
		assertEquals("market://details?id=x", follow(a, "http://a?installchk?x").getDataString());
		// actionsame? loads the URL that follows it in the same WebView and starts nothing, and an
		// unmarked URL is loaded as it is.
		assertNull(follow(a, "http://a?actionsame?http://b/"));
		assertEquals("http://b/", shadowOf(a.webView).getLastLoadedUrl());
		assertNull(follow(a, "http://c/"));
		assertEquals("http://c/", shadowOf(a.webView).getLastLoadedUrl());
		// With checkActivities on, starting an intent that no activity resolves throws, so the
		// market link is no longer handled and the call returns false.
		shadowOf(a.getApplication()).checkActivities(true);
		assertFalse(shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "market://details?id=x"));
	}

	@Test
	public void startOpensSelectionWhoseScanOpensTheResult() {
		HomeActivity a = home();
		// Start finishes home after opening Selection. The intent it started is then used to build
		// Selection, whose scan click must open the result.
		a.blood_pressure.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Selection.class.getName(), next.getComponent().getClassName());
		assertTrue(a.isFinishing());
		Selection s = Robolectric.buildActivity(Selection.class, next).setup().get();
		s.button_scan.performClick();
		assertEquals(BSResultActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateOpensTheStoreElseItsWebPage() {
		HomeActivity a = home();
		a.button_reateME.performClick();
		// With checkActivities off, the market start succeeds on the first try.
		assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
		String web = "http://play.google.com/store/apps/details?id=" + a.getPackageName();
		// Now only the web page URL resolves, so the market start fails and the click falls back
		// to the web page.
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
		shadowOf(a.getApplication()).checkActivities(true);
		a.button_reateME.performClick();
		assertEquals(web, shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareOffersTheAppsNameAndStoreLink() {
		HomeActivity a = home();
		a.button_share.performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual SEND intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/*", share.getType());
		String name = a.getString(R.string.app_name);
		assertEquals(name, share.getStringExtra(Intent.EXTRA_TITLE));
		// The text is the app name, a newline, then the store page for this package.
		assertEquals(name + "\nhttps://play.google.com/store/apps/details?id=" + a.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backAsksToQuitAndNoStays() {
		HomeActivity a = home();
		a.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(a.getString(R.string.quit), shadowOf(dialog).getTitle());
		// Yes sits on the negative button and No on the positive one, so clicking POSITIVE below
		// means staying.
		assertEquals(a.getString(R.string.yes), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		assertEquals(a.getString(R.string.no), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the dismissal before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(a.isFinishing());
	}
}
