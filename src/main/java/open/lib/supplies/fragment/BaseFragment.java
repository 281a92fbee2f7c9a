/*
 * The billboard must be set before the view is created. Subclasses override updateState, which
 * does nothing here, and release drops the reference.
 */
package open.lib.supplies.fragment;

import android.support.v4.app.Fragment;

import open.lib.supplies.view.display.Billboard;

/**
 * A lock screen fragment. It keeps the billboard and takes the states pushed to the lock screen.
 */
public class BaseFragment extends Fragment {
    protected Billboard billboard;

    public void setBillboard(Billboard billboard) {
        this.billboard = billboard;
    }

    public void updateState(int state) {
    }

    public void release() {
        billboard = null;
    }
}
