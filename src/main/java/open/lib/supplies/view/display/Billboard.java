/*
 * A vertical layout that is its own AdDataListener. requestLoadData sends a one-ad request through
 * AdRequester. The callback on the main thread fills the text views, reports prepared and
 * impressed, and then tells the LoadListener the outcome.
 */
package open.lib.supplies.view.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import core.AdDataListener;
import core.AdItem;
import core.AdRequester;

import open.lib.supplies.activity.ADActivity;
import open.lib.supplies.api.natv.NativeReq;

/**
 * The lock screen's ad: its title and desc. A tap opens the ad in ADActivity.
 */
public class Billboard extends LinearLayout implements AdDataListener, View.OnClickListener {
    private final TextView title;
    private final TextView desc;
    private LoadListener listener;
    private AdItem item;

    public Billboard(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        desc = new TextView(context);
        // Title is child 0 and desc is child 1; the tests read them by these indexes.
        addView(title);
        addView(desc);
        setOnClickListener(this);
    }

    /**
     * Asks for one ad with a title and a desc. 1: an ad is shown, 2: none was served.
     */
    public void requestLoadData(Activity activity, LoadListener listener) {
        // Kept for the callbacks; a later call replaces it.
        this.listener = listener;
        NativeReq req = new NativeReq();
        req.num = 1;
        req.haveTitle = true;
        req.haveDescription = true;
        new AdRequester(activity, this).request(req);
    }

    @Override
    public void onHaveData(int num, List<AdItem> items) {
        // An empty answer counts as a success with state 2 and no item, unlike onNoData, which is
        // a failure.
        if (num == 0) {
            listener.onSuccess(2, null);
            return;
        }
        item = items.get(0);
        title.setText(item.getInfo().title);
        desc.setText(item.getInfo().desc);
        // Prepared and impressed are both reported here, right after the text is set.
        item.onPrepared(getContext());
        item.onImpressed(getContext());
        listener.onSuccess(1, item);
    }

    @Override
    public void onNoData() {
        listener.onFailed();
    }

    @Override
    public void onClick(View v) {
        item.onClicked(getContext());
        // The ad goes to ADActivity through these static fields, which are set before
        // startActivity; the Intent carries no extras.
        ADActivity.adInfo = item.getInfo();
        ADActivity.adUrl = item.getInfo().ad_url;
        getContext().startActivity(new Intent(getContext(), ADActivity.class));
    }

    /**
     * Called on the main thread: onSuccess with 1 and the item or with 2 and null, and onFailed
     * when the request failed.
     */
    public interface LoadListener {
        void onSuccess(int state, AdItem item);

        void onFailed();
    }
}
