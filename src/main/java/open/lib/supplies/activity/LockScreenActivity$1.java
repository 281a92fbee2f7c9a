/*
 * Receives the billboard's load result for LockScreenActivity. A success forwards the reported
 * state to handleState, which picks the fragment to show, and a failure finishes the activity; the
 * loaded item itself is not used.
 */
package open.lib.supplies.activity;

import core.AdItem;

import util.Logger;

import open.lib.supplies.view.display.Billboard;

class LockScreenActivity$1 implements Billboard.LoadListener {
    final LockScreenActivity activity;

    LockScreenActivity$1(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int state, AdItem item) {
        Logger.debug("Billboard requestLoadData: onSuccess");
        activity.handleState(state);
    }

    @Override
    public void onFailed() {
        Logger.warn("Billboard requestLoadData: onFailed");
        activity.closeOnFailure();
    }
}
