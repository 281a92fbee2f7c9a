/*
 * Loads native ads for a NativeReq on a new thread, through NativeReqParser and NativeRequest. The
 * result goes to the AdDataListener through a Handler on the main looper, so listener callbacks
 * always run on the main thread.
 */
package core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import net.NativeRequest;

import util.Logger;

import open.lib.supplies.api.natv.NativeReq;
import open.lib.supplies.api.natv.NativeReqParser;

/**
 * Runs the request off the main thread and calls the listener back on the main thread.
 */
public class AdRequester {
    private final Context context;
    private final AdDataListener listener;

    public AdRequester(Context context, AdDataListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void request(final NativeReq req) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final List<AdItem> list = ((NativeRequest) NativeReqParser.parsingReq(context, req)).getAdItems();
                // num is list.size(), so an empty answer still goes to onHaveData with 0 rather
                // than to onNoData.
                main.post(() -> listener.onHaveData(list.size(), list));
            } catch (Exception e) {
                Logger.error("AdRequester request failed", e);
                // Any exception, whether network, HTTP status or parsing, ends in onNoData.
                main.post(listener::onNoData);
            }
        }).start();
    }
}
