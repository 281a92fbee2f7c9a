/*
 * Uses the shared Billboard itself as the fragment's view and shows or hides it on each pushed
 * state.
 */
package open.lib.supplies.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the billboard, for state 1 only.
 */
public class NativeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The billboard is built with the activity, so it may still sit in an earlier parent.
        if (billboard.getParent() != null) {
            ((ViewGroup) billboard.getParent()).removeView(billboard);
        }
        return billboard;
    }

    @Override
    public void updateState(int state) {
        // Any state but 1, such as 2, gives GONE, which also frees the space; 1 gives VISIBLE.
        billboard.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }
}
