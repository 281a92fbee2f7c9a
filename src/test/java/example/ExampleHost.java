/*
 * Plays the host's side end to end under Robolectric against AdServer. It loads two titled ads
 * with descriptions and prints their fields, then opens LockScreenActivity and prints the
 * billboard's text. Next it taps the billboard, builds ADActivity from the recorded Intent and
 * prints the URL it loads. Last it waits for the reported events. It asserts nothing and only
 * prints what each step gave.
 */
package example;

import static open.lib.supplies.TestHost.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import open.lib.supplies.TestHost;
import open.lib.supplies.activity.ADActivity;
import open.lib.supplies.activity.LockScreenActivity;
import open.lib.supplies.interf.Ad;
import open.lib.supplies.param.NativeParameter;
import stubs.AdServer;

/**
 * The example: plays the host app's part against the ad server's stand-in.
 * Run it with: mvn -q test -Dtest=ExampleHost
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        AdServer.start();
        NativeParameter parameter = TestHost.parameter(2);
        parameter.haveDescription = true;
        // ads is null when the load ended in an error, so this loop relies on a successful load.
        for (Ad ad : TestHost.load(parameter).ads) {
            System.out.println("ad: " + ad.getTitle() + " - " + ad.getDesc() + "\n  url: " + ad.getADURL()
                    + "\n  icon: " + ad.getIconUrl() + "\n  screenshot: " + ad.getBackgroundUrl());
        }

        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        ViewGroup billboard = TestHost.showBillboard(lockScreen);
        System.out.println("billboard: " + ((TextView) billboard.getChildAt(0)).getText() + " - "
                + ((TextView) billboard.getChildAt(1)).getText());
        billboard.performClick();
        // Robolectric records the Intent instead of starting the activity, so the page is built
        // from it by hand.
        Intent intent = shadowOf(lockScreen).getNextStartedActivity();
        ADActivity page = Robolectric.buildActivity(ADActivity.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("ADActivity loads: " + shadowOf(webView).getLastLoadedUrl());

        // Three events are expected: prepared and impressed from the billboard's load, and clicked
        // from the tap.
        await(() -> AdServer.events.size() >= 3);
        System.out.println("events the ad server recorded: " + AdServer.events);
        AdServer.stop();
    }
}
