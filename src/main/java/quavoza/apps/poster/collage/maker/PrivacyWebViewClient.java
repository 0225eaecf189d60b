/*
 * Web view callbacks for the privacy policy page. When a page finishes loading, they close the
 * activity's progress dialog. When loading fails, they show a short toast with the error
 * description.
 */
package quavoza.apps.poster.collage.maker;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {

    final private CPPrivacyPolicyActivity activity;
    private final Activity context;

    PrivacyWebViewClient(CPPrivacyPolicyActivity CPPrivacyPolicyActivity, Activity context) {
        activity = CPPrivacyPolicyActivity;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This runs for every page that finishes, so the dialog must exist before the first load
        // starts.
        activity.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // The error path shows only the toast and leaves the progress dialog untouched.
        Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
    }
}
