/*
 * Checks that each main menu button opens its screen after a fixed delay. Online, the privacy
 * screen loads the remote policy page behind a progress dialog. Offline, it loads the bundled
 * asset and toasts.
 */
package quavoza.apps.poster.collage.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Builds a fresh menu for each click. Nothing has started after 299 ms and the activity starts
     * at 300 ms, which pins the delay exactly.
     */
    private Intent click(int id) {
        CPMainActivity menu = Robolectric.setupActivity(CPMainActivity.class);
        menu.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertNull(shadowOf(menu).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * The privacy screen is built from the intent that the menu button started.
     */
    private CPPrivacyPolicyActivity privacy() {
        return Robolectric.buildActivity(CPPrivacyPolicyActivity.class, click(R.id.btn_privacy)).setup().get();
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        assertEquals(CPPrivacyPolicyActivity.class.getName(), click(R.id.btn_privacy).getComponent().getClassName());
        assertEquals(CPMultiPhotoSelectActivity.class.getName(), click(R.id.galleryClickHome).getComponent().getClassName());
        assertEquals(CPSave_Images_ShowActivity.class.getName(), click(R.id.myCreation).getComponent().getClassName());
    }

    @Test
    public void privacyOnlineLoadsRemotePageClosesDialogAndBackLeaves() {
        CPPrivacyPolicyActivity p = privacy();
        ShadowWebView web = shadowOf(p.webView);
        // The default network state counts as online here, so the remote page loads and no offline
        // toast appears.
        assertEquals("http://policy.example/privacy_policy.html", web.getLastLoadedUrl());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(p.progressDialog.isShowing());
        // The page-finished callback is invoked by hand, and it must close the progress dialog.
        web.getWebViewClient().onPageFinished(p.webView, web.getLastLoadedUrl());
        assertFalse(p.progressDialog.isShowing());
        p.findViewById(R.id.fback).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void privacyOfflineLoadsAssetAndToasts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active but disconnected Wi-Fi network must be treated as offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        CPPrivacyPolicyActivity p = privacy();
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(p.webView).getLastLoadedUrl());
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
    }
}
