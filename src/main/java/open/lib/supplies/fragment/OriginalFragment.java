/*
 * Builds a new dark gray View on each call with no layout resource. It keeps BaseFragment's empty
 * updateState, so pushed states change nothing.
 */
package open.lib.supplies.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * What the lock screen shows until an ad is loaded: a plain dark screen.
 */
public class OriginalFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }
}
