/*
 * Helpers shared by the test classes. A TestHost is the AdReqListener whose fields keep the
 * outcome, and load polls until one field is set. server gives a JUnit rule that runs AdServer
 * around one test. showBillboard waits until LockScreenActivity puts a NativeFragment in its
 * container.
 */
package open.lib.supplies;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import open.lib.supplies.activity.LockScreenActivity;
import open.lib.supplies.api.OPCreator;
import open.lib.supplies.fragment.NativeFragment;
import open.lib.supplies.interf.Ad;
import open.lib.supplies.interf.AdReqListener;
import open.lib.supplies.param.AdParameter;
import open.lib.supplies.param.NativeParameter;
import stubs.AdServer;

/**
 * Loads ads as a host app does and keeps what the listener got.
 */
public class TestHost implements AdReqListener {
    /**
     * Both stay null until a callback comes, which is how callers tell that nothing was reported.
     */
    public List<Ad> ads;
    public Integer error;

    @Override
    public void onAdLoaded(List<Ad> ads) {
        this.ads = ads;
    }

    @Override
    public void onAdError(int code) {
        error = code;
    }

    public static NativeParameter parameter(int num) {
        NativeParameter parameter = new NativeParameter();
        // Only num and haveTitle are set; callers switch on other fields, as ExampleHost does with
        // haveDescription.
        parameter.num = num;
        parameter.haveTitle = true;
        return parameter;
    }

    public static TestHost load(AdParameter parameter) throws InterruptedException {
        TestHost host = new TestHost();
        new OPCreator().loadAd(RuntimeEnvironment.getApplication(), parameter, host);
        // If neither callback comes in time, the host is returned with both fields null.
        await(() -> host.ads != null || host.error != null);
        return host;
    }

    public static Fragment shown(LockScreenActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.lsad_main_fl_container);
    }

    /** Waits for the lock screen's billboard and gives it. */
    public static ViewGroup showBillboard(LockScreenActivity activity) throws InterruptedException {
        await(() -> shown(activity) instanceof NativeFragment);
        return (ViewGroup) shown(activity).getView();
    }

    /** Keeps the ad server's stand-in up for one test. */
    public static ExternalResource server() {
        return new ExternalResource() {
            @Override
            protected void before() throws Throwable {
                AdServer.start();
            }

            @Override
            protected void after() {
                AdServer.stop();
            }
        };
    }

    /** Runs the main looper until done holds, for 5 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The limit is 100 rounds of 50 ms. The condition is checked before each sleep, so a
        // condition that already holds returns at once. Idling the main looper runs what
        // background threads posted to it, such as AdRequester's callbacks. On timeout it returns
        // silently, so callers assert afterward.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
