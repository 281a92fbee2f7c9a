/*
 * A Request whose answer text is parsed as ADInfo and turned into AdItems.
 */
package net;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import core.AdItem;

import open.lib.supplies.bean.ADInfo;

public class NativeRequest extends Request {

    public NativeRequest(Context context, RequestMeta meta) {
        super(context, meta);
    }

    /**
     * One AdItem per ad served, in the server's order.
     */
    public List<AdItem> getAdItems() throws IOException {
        List<AdItem> items = new ArrayList<AdItem>();
        // Gson fills ADInfo from the body. A null ads list or an empty body ends in a
        // NullPointerException here, which AdRequester catches and turns into onNoData.
        for (ADInfo.AD ad : new Gson().fromJson(send(), ADInfo.class).ads) {
            items.add(new AdItem(ad));
        }
        return items;
    }
}
