/*
 * Shows the privacy policy in a WebView with JavaScript enabled. When ConnectionChecker reports a
 * connection it loads the hosted page; otherwise it loads the copy bundled in assets and shows a
 * toast asking the user to connect. A progress dialog that back cannot cancel is shown before
 * either load.
 */
package quavoza.apps.poster.collage.maker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class CPPrivacyPolicyActivity extends Activity {
	WebView webView;
	ProgressDialog progressDialog;
	ImageView backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	  			 WindowManager.LayoutParams.FLAG_FULLSCREEN);
	  this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	  
	  setContentView(R.layout.cpactivity_privacy_policy);
	 
	  progressDialog = new ProgressDialog(CPPrivacyPolicyActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
	  progressDialog.setMessage("Please wait...");
	  progressDialog.setCancelable(false);
	  
	  backButton = (ImageView)findViewById(R.id.fback);
		webView = (WebView) findViewById(R.id.webView1);
		backButton.setOnClickListener(new PrivacyBackClickListener(CPPrivacyPolicyActivity.this));
	  webView.getSettings().setJavaScriptEnabled(true);
	  // The client is built with this activity, which owns progressDialog.
	  webView.setWebViewClient(new PrivacyWebViewClient(CPPrivacyPolicyActivity.this, CPPrivacyPolicyActivity.this));
	  
	  // Both branches show the dialog first, and an exception from loadUrl dismisses it so it does
	  // not stay on screen.
	  if(ConnectionChecker.getInstance(getApplicationContext()).isConnected(getApplicationContext())){
		    progressDialog.show();
			try {
			  webView.loadUrl("http://policy.example/privacy_policy.html");
			} catch (Exception e) {
			  progressDialog.dismiss();
			}
	  }else{
	    progressDialog.show();
	    try {
	    	webView.loadUrl("file:///android_asset/Privacypolicy.html");
	    } catch (Exception e) {
	      progressDialog.dismiss();
	    }
	    // Shown only on the offline path, after the bundled page starts loading.
	    Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
      }
	}
}
