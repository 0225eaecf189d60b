/*
 * Checks that the splash screen opens the main menu after a delay. Leaving the menu takes two back
 * presses within its two-second window.
 */
package quavoza.apps.poster.collage.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensMenuAndBackTwiceLeaves() {
        CPSplashScreenActivity splash = Robolectric.setupActivity(CPSplashScreenActivity.class);
        // Nothing starts before the delay. After 3 s the menu is started and the splash finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CPMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        CPMainActivity menu = Robolectric.buildActivity(CPMainActivity.class, next).setup().get();
        menu.onBackPressed();
        assertEquals("Press back again", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
        // The flag is reset 2 s later, so a press after that only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
        // This press comes 1 s after the previous one, inside the window, so it closes the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
