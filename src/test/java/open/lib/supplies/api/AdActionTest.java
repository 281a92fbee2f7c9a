/*
 * Each test starts from one ad loaded in @Before, plus a plain Activity and a View to pass to its
 * calls. The tests check that events reach AdServer and that onClicked opens the ad in a single
 * WebDialog reused across clicks. They also check that the indicator follows page start and
 * finish, and that a download from the page is enqueued at once on Wi-Fi but waits for
 * confirmation otherwise.
 */
package open.lib.supplies.api;

import static open.lib.supplies.TestHost.await;
import static open.lib.supplies.TestHost.load;
import static open.lib.supplies.TestHost.parameter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import dialog.WebDialog;
import open.lib.supplies.TestHost;
import open.lib.supplies.interf.Ad;
import stubs.AdServer;

/** What a loaded ad reports, its web dialog and the downloads from its page. */
@RunWith(RobolectricTestRunner.class)
public class AdActionTest {
    private Ad ad;
    private Activity activity;
    private View view;

    @Rule
    public final ExternalResource server = TestHost.server();

    @Before
    public void loadAd() throws Exception {
        // One titled ad, shared by every test in the class.
        ad = load(parameter(1)).ads.get(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new View(activity);
    }

    @Test
    public void reportsPreparedImpressedAndClicked() throws Exception {
        ad.onPrepared(activity);
        ad.onImpressed(view);
        ad.onClicked(view);
        // Reports run on separate threads and may arrive in any order, so each event is checked
        // with contains after polling.
        await(() -> AdServer.events.size() >= 3);
        for (String event : new String[]{"prepared", "impressed", "clicked"}) {
            assertTrue(event, AdServer.events.contains(event + " " + ad.getADURL()));
        }
    }

    @Test
    public void opensTheClickedAdInOneWebDialog() {
        ad.onClicked(view);
        // The dialog that onClicked showed is the latest one.
        WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView webView = dialog.getWebView();
        assertEquals(ad.getADURL(), shadowOf(webView).getLastLoadedUrl());
        // The loading indicator is the layout's second child, after the WebView.
        View loading = ((ViewGroup) webView.getParent()).getChildAt(1);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Calling the client's callbacks directly stands for a page load: start shows the
        // indicator and finish hides it.
        client.onPageStarted(webView, ad.getADURL(), null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        client.onPageFinished(webView, ad.getADURL());
        assertEquals(View.GONE, loading.getVisibility());
        dialog.dismiss();
        ad.onClicked(view);
        // A click after dismiss shows the same dialog again rather than a new one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void downloadsOnWifiOrWhenConfirmed() {
        ad.onClicked(view);
        WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
        DownloadListener listener = shadowOf(dialog.getWebView()).getDownloadListener();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        String url = "http://localhost:8080/ad/sky-runner.apk";
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // On Wi-Fi the download is enqueued at once, with no confirm dialog, and the web dialog
        // closes.
        listener.onDownloadStart(url, "", "", "application/vnd.android.package-archive", 0);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertFalse(dialog.isShowing());
        // Off Wi-Fi the user is asked: cancel downloads nothing, confirm downloads.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Negative runs first, so the count stays 1 after it; positive then enqueues the second
        // request.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            // Each round clicks again to reopen the web dialog, which the download closes.
            ad.onClicked(view);
            listener.onDownloadStart(url, "", "", "application/vnd.android.package-archive", 0);
            assertFalse(dialog.isShowing());
            // Nothing is enqueued until a button is pressed.
            assertEquals(1, shadowOf(manager).getRequestCount());
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            // Runs what the button posted to the main looper before the next round.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, shadowOf(manager).getRequestCount());
        // Request index 1 is the second one, the confirmed download, and it must carry the page's
        // URL.
        assertEquals(url, shadowOf(shadowOf(manager).getRequest(1)).getUri().toString());
    }
}
