/*
 * Static relay. Whoever sets the Handler gets each update as a MSG_REFRESH message with the state
 * as its obj; with no Handler set, updates are dropped.
 */
package monitor;

import android.os.Handler;

import open.lib.supplies.activity.LockScreenActivity;

/**
 * Passes the host's states to the lock screen while one is up.
 */
public class StateMonitor {
    private static Handler handler;

    public static void setHandler(Handler handler) {
        StateMonitor.handler = handler;
    }

    public static void update(int state) {
        if (handler != null) {
            handler.obtainMessage(LockScreenActivity.MSG_REFRESH, state).sendToTarget();
        }
    }
}
