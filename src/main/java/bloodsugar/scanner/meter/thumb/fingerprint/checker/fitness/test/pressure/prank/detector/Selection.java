/*
 * The screen between home and result, where tapping the scan image opens BSResultActivity; nothing
 * here finishes this activity, so it stays below the result on the back stack.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.checker.fitness.test.pressure.prank.detector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Selection extends Activity {

	ImageView button_scan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bs_selection);

		// The cast expects button_scan in bs_selection to be an ImageView, and HomeActivityTest
		// clicks this field directly.
		button_scan = (ImageView) findViewById(R.id.button_scan);
		button_scan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), BSResultActivity.class));
			}
		});
	}
}
