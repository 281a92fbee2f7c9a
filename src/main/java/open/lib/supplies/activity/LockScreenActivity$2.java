/*
 * Handler registered with StateMonitor while the lock screen is up. Each MSG_REFRESH message
 * carries an int state in obj, and only a state that differs from the last one reaches the current
 * fragment.
 */
package open.lib.supplies.activity;

import android.os.Handler;
import android.os.Message;

class LockScreenActivity$2 extends Handler {
    final LockScreenActivity activity;

    LockScreenActivity$2(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case LockScreenActivity.MSG_REFRESH:
                // Unboxing cast: obj must be an Integer, or this throws.
                int state = (int) msg.obj;
                // Repeated states are dropped, so the fragment sees each change once; lastState
                // starts at 0.
                if (state != activity.lastState) {
                    activity.lastState = state;
                    LockScreenActivity.accessNotifyFragment(activity, activity.lastState);
                }
                break;
        }
    }
}
