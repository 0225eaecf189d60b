/*
 * Home screen that shows a banner ad and exits only on a second back press. homeMenuClick posts a
 * MainMenuClickRunnable with the tapped view after 300 ms. The first back press shows a toast and
 * posts a ResetFlagRunnable to run 2000 ms later.
 */
package quavoza.apps.poster.collage.maker;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class CPMainActivity extends AppCompatActivity {

	/**
	 * Set by the first back press. A later press exits while it is still true.
	 */
	boolean backPressedOnce = false;
	public static boolean adsEnabled = true;

	public void homeMenuClick(final View view) {

		Handler handler = new Handler();
		handler.postDelayed(new MainMenuClickRunnable(CPMainActivity.this, view),
				300);

	}

	@Override
	public void onBackPressed() {

		// The super call finishes the activity. Otherwise this press only arms the flag and
		// schedules the reset.
		if (backPressedOnce) {
			super.onBackPressed();
		} else {

			backPressedOnce = true;
			Toast.makeText(this, "Press back again", Toast.LENGTH_SHORT).show();
			Handler handler = new Handler();
			handler.postDelayed(new ResetFlagRunnable(CPMainActivity.this),
					2 * 1000);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cpactivity_main);

		try {
			
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

}
