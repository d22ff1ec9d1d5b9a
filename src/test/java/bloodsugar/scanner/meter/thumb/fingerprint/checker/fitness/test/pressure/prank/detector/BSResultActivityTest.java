/*
 * Robolectric tests for the result screen: each test builds BSResultActivity through its whole
 * lifecycle, then checks the reading, units, font and sound it shows, and where Return and Back
 * lead. A bell source is registered before each test so that the activity's media player can
 * start.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.checker.fitness.test.pressure.prank.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class BSResultActivityTest {

	/**
	 * Robolectric's media player rejects a data source it holds no info for, so the bell's
	 * resource URI is registered with default MediaInfo before any activity is built.
	 */
	@Before
	public void bell() {
		String bell = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.bell;
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bell), new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * setup() runs create, start, post-create, resume and visible, so onCreate's work is done and
	 * the fields are bound.
	 */
	BSResultActivity result() {
		return Robolectric.buildActivity(BSResultActivity.class).setup().get();
	}

	@Test
	public void showsAReadingInEachUnitInTheFontAndRings() {
		BSResultActivity a = result();
		Resources res = a.getResources();
		// The reading is only checked to be some entry of array1, and the mmol/L one some entry of
		// array2, not a particular value.
		assertTrue(Arrays.asList(res.getStringArray(R.array.array1)).contains(a.systolic.getText().toString()));
		assertEquals("mg/dL", a.mgdl.getText().toString());
		assertTrue(Arrays.asList(res.getStringArray(R.array.array2)).contains(a.diastolic.getText().toString()));
		assertEquals("mmol/L", a.mmol.getText().toString());
		assertEquals("DigitalDismay.ttf", shadowOf(a.systolic.getTypeface()).getFontDescription().getFamilyName());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.myMediaPlayer).getState());
	}

	@Test
	public void returnAndBackGoToSelection() {
		// Runs once for the Return button and once for Back, each on a fresh activity, because
		// each path finishes the activity it acts on.
		for (boolean back : new boolean[] { false, true }) {
			BSResultActivity a = result();
			if (back) {
				a.onBackPressed();
			} else {
				a.Btn_Return.performClick();
			}
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(Selection.class.getName(), next.getComponent().getClassName());
			// CLEAR_TOP clears the activities above an existing Selection, so going back does not
			// stack a second one.
			assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			assertTrue(a.isFinishing());
		}
	}
}
