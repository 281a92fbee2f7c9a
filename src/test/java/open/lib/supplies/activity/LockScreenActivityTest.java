/*
 * Each test builds a new LockScreenActivity with setup(), which runs it to resumed, and waits for
 * its ad load against AdServer through TestHost's helpers. StateMonitor updates arrive as messages
 * on the main looper, so the tests idle the looper before each check.
 */
package open.lib.supplies.activity;

import static open.lib.supplies.TestHost.await;
import static open.lib.supplies.TestHost.showBillboard;
import static open.lib.supplies.TestHost.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import monitor.StateMonitor;
import open.lib.supplies.TestHost;
import open.lib.supplies.fragment.OriginalFragment;
import stubs.AdServer;

/** The lock screen, its billboard, the states pushed to it and the billboard's ad page. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
    /**
     * The first served ad's ad_url. Events are matched as the event name, a space and this value.
     */
    private static final String AD_URL = "http://localhost:8080/ad/sky-runner.apk";

    @Rule
    public final ExternalResource server = TestHost.server();

    @Test
    public void showsTheBillboardOverTheKeyguard() throws Exception {
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // isShowing is static: true after setup, and false once the activity finishes, as asserted
        // at the end.
        assertTrue(LockScreenActivity.isShowing());
        // FLAG_SHOW_WHEN_LOCKED lets the window appear over the keyguard.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        ViewGroup billboard = showBillboard(activity);
        assertEquals("Sky Runner", ((TextView) billboard.getChildAt(0)).getText().toString());
        assertEquals("Run across the rooftops", ((TextView) billboard.getChildAt(1)).getText().toString());
        // AdItem reports on its own threads, so the events are polled for rather than expected at
        // once.
        await(() -> AdServer.events.size() >= 2);
        assertTrue(AdServer.events.contains("prepared " + AD_URL));
        assertTrue(AdServer.events.contains("impressed " + AD_URL));
        // Back and menu, pressed and released, must not close the lock screen.
        for (int key : new int[]{KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU}) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertFalse(activity.isFinishing());
        activity.finish();
        assertFalse(LockScreenActivity.isShowing());
    }

    @Test
    public void keepsTheScreenWhenNoAdAndFinishesWhenTheLoadFails() throws Exception {
        // An empty inventory is expected to give no ads. Billboard then reports state 2, and the
        // screen keeps OriginalFragment.
        AdServer.inventory = new JsonArray();
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // A condition that never holds makes await run its full time, so the load can finish
        // before the check.
        await(() -> false);
        assertTrue(shown(activity) instanceof OriginalFragment);
        assertFalse(activity.isFinishing());
        // With the server down the load fails, Billboard calls onFailed, and the activity is
        // expected to finish itself.
        AdServer.stop();
        LockScreenActivity failed = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        await(failed::isFinishing);
        assertTrue(failed.isFinishing());
        assertFalse(LockScreenActivity.isShowing());
        AdServer.start();
    }

    @Test
    public void pushesEachChangeOfStateToTheBillboard() throws Exception {
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        View billboard = showBillboard(activity);
        StateMonitor.update(2);
        // StateMonitor only sends a message; idling the main looper delivers it to the activity's
        // handler.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, billboard.getVisibility());
        StateMonitor.update(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, billboard.getVisibility());
        // A repeated state is not passed on.
        billboard.setVisibility(View.GONE);
        // The view was hidden by hand, so staying GONE shows that a second 1 was filtered; a
        // passed-on 1 would make it visible.
        StateMonitor.update(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, billboard.getVisibility());
        // After finish no state reaches it.
        activity.finish();
        StateMonitor.update(2);
        StateMonitor.update(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Updates of 2 then 1 would leave it VISIBLE if either got through, so GONE shows both
        // were dropped.
        assertEquals(View.GONE, billboard.getVisibility());
    }

    @Test
    public void opensTheBillboardsAdInADActivity() throws Exception {
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        showBillboard(activity).performClick();
        // Robolectric records the started Intent instead of launching it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ADActivity.class.getName(), intent.getComponent().getClassName());
        ADActivity page = Robolectric.buildActivity(ADActivity.class, intent).setup().get();
        // ADActivity is expected to go full screen.
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The page must load the clicked ad's ad_url.
        assertEquals(AD_URL, shadowOf(webView).getLastLoadedUrl());
        // clicked is reported from a new thread, so it is polled for.
        await(() -> AdServer.events.contains("clicked " + AD_URL));
        assertTrue(AdServer.events.contains("clicked " + AD_URL));
    }
}
