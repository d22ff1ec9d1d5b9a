/*
 * A single test takes the package manager's launch intent for this app, builds the activity that
 * it names through the whole lifecycle with that intent, and then walks its decor view
 * depth-first.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.checker.fitness.test.pressure.prank.detector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: does the launcher's part in Robolectric, the app's host here, and prints what the screen shows.
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// This is null if the manifest declares no launcher activity, and the next line then
		// fails.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		print(Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView(), "");
	}

	void print(View v, String indent) {
		// A view that is not VISIBLE is skipped together with everything beneath it, and INVISIBLE
		// counts as hidden too.
		if (v.getVisibility() == View.VISIBLE) {
			// Each line holds the class name, #entry name when the view has an id, and quoted text
			// for any TextView, buttons and edit fields included.
			System.out.println(indent + v.getClass().getSimpleName() + (v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId()))
					+ (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
			// The loop condition also checks for ViewGroup, so a leaf view runs no iterations, and
			// each child is indented two more spaces.
			for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
