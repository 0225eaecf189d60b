/*
 * Shows the splash layout full screen and posts SplashNavigateRunnable on the main thread.
 */
package quavoza.apps.poster.collage.maker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

/**
 * The launcher screen: shows the app's name, then SplashNavigateRunnable opens the main menu.
 */
public class CPSplashScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cpactivity_splash);

		// The 2000 ms delay is how long the splash stays up before the runnable runs.
		new Handler().postDelayed(new SplashNavigateRunnable(this), 2000);
	}
}
