/*
 * Full-screen activity shown over the keyguard that hosts one fragment in its container, starting
 * with an OriginalFragment. On create it registers a handler with StateMonitor so state updates
 * reach the current fragment. On every resume it asks the Billboard to load data, and the state it
 * reports decides which fragment is shown. Finishing unregisters the handler and clears the static
 * flag that isShowing reports, and key events are consumed while the activity is in front.
 */
package open.lib.supplies.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import monitor.StateMonitor;

import util.Logger;

import open.lib.supplies.R;
import open.lib.supplies.fragment.BaseFragment;
import open.lib.supplies.fragment.NativeFragment;
import open.lib.supplies.fragment.OriginalFragment;
import open.lib.supplies.view.display.Billboard;

public class LockScreenActivity extends AppCompatActivity {

    /**
     * Only this message code is acted on by the handler; other codes are ignored.
     */
    public static final int MSG_REFRESH = 2601;

    /**
     * Static, so isShowing can be asked without an instance; it is set when the handler is
     * registered and cleared in finish.
     */
    private static boolean showing = false;

    private Activity activity;
    /**
     * Set in onResume and cleared in onPause; handleState ignores billboard results that arrive
     * while paused.
     */
    private boolean resumed = false;
    /**
     * Package-visible so the handler class can compare and update it.
     */
    int lastState = 0;

    /**
     * -1 until handleState picks a fragment; 1 marks the native fragment, so repeated successes do
     * not rebuild it.
     */
    private int fragmentType = -1;
    private Billboard billboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug("---LockScreenActivity   onCreate");
        super.onCreate(savedInstanceState);
        activity = this;
        // Registered before any fragment exists, so early messages are dropped by notifyFragment
        // while currentFragment is null.
        registerHandler();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SHOW_WHEN_LOCKED lets the window appear above the keyguard, and FLAG_KEEP_SCREEN_ON
        // keeps the display lit while it is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        billboard = new Billboard(activity);
        setContentView(R.layout.ls_ad_activity_screen_lock);
        // This fragment is not stored in currentFragment, so state updates are not forwarded to
        // it.
        showFragment(new OriginalFragment());

    }

    private void registerHandler() {
        showing = true;
        StateMonitor.setHandler(handler);
    }

    private FragmentManager fragmentManager;

    /**
     * Replaces whatever is in the container with the given fragment; the manager is fetched once
     * and reused.
     */
    private void showFragment(Fragment fragment) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.lsad_main_fl_container, fragment);
        transaction.commit();
    }

    private BaseFragment currentFragment;

    // Lets the handler class reach notifyFragment.
    static void accessNotifyFragment(LockScreenActivity activity, int state) {
        activity.notifyFragment(state);
    }

    private void notifyFragment(int state) {
        if (currentFragment != null) {
            currentFragment.updateState(state);
        }
    }

    private Handler handler = new LockScreenActivity$2(this);

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("---LockScreenActivity   onResume");
        resumed = true;
        // Runs on every resume, so returning to the activity requests fresh billboard data each
        // time.
        loadBillboard();
    }

    private void loadBillboard() {
        billboard.requestLoadData(activity, new LockScreenActivity$1(this));
    }

    /**
     * State 1 shows the native fragment (a no-op if it is already shown), 2 and 3 go to the
     * empty-state and original handlers, and any other value is ignored.
     */
    final void handleState(int state) {
        if (!resumed) {
            return;
        }
        if (state == 1) {
            showNativeFragment();
        } else if (state == 2) {
            showEmptyState();
        } else if (state == 3) {
            showOriginalFragment();
        }
    }

    final void closeOnFailure() {
        finish();
    }

    /**
     * The previous fragment is released before the swap, and the billboard is handed to the new
     * fragment before the transaction is committed.
     */
    private void showNativeFragment() {
        if (fragmentType == 1) {
            return;
        }
        if (currentFragment != null) {
            currentFragment.release();
        }
        fragmentType = 1;
        currentFragment = new NativeFragment();
        currentFragment.setBillboard(billboard);
        showFragment(currentFragment);
    }

    private void showEmptyState() {

    }

    private void showOriginalFragment() {

    }


    @Override
    protected void onPause() {
        Logger.debug("---LockScreenActivity   onPause");
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        Logger.debug("---LockScreenActivity   finish");
        super.finish();
        // Unregistering clears StateMonitor's handler so no further refresh messages reach this
        // activity.
        unregisterHandler();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void unregisterHandler() {
        showing = false;
        StateMonitor.setHandler(null);
        cleanup();
    }

    private void cleanup() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.debug("onKeyDown  KEYCODE_BACK");
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            Logger.debug("onKeyDown  KEYCODE_MENU");
        }
        return true;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        Logger.debug("onKeyLongPress  keyCode=" + keyCode);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger.debug("onKeyUp  keyCode=" + keyCode);
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        Logger.debug("---LockScreenActivity   onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.debug("---LockScreenActivity   onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.warn("#  requestCode=" + requestCode);
        Logger.warn("#  resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * True from onCreate until finish runs.
     */
    public static boolean isShowing() {
        return showing;
    }


}
