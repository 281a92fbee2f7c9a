/*
 * Static front for native ad requests: setBuildConfig stores a context and a listener, then
 * requestData starts an AdRequester whose callback reports to that listener. Both are shared
 * static fields, so a later setBuildConfig also receives the results of earlier requests still in
 * progress.
 */
package open.lib.supplies.api.natv;

import android.content.Context;

import java.util.List;

import core.AdRequester;

public class NativeADFactory {
    private static Context context;
    public static final int ERROR_NO_DATA = -1, ERROR_KEY = -2;
    static NativeAdListener listener;

    public static void setBuildConfig(Context context, NativeAdListener listener) {
        NativeADFactory.context = context;
        NativeADFactory.listener = listener;
    }

    /**
     * setBuildConfig must come first, so the requester gets a context and its results have a
     * listener.
     */
    public static void requestData(NativeReq req) {
        new AdRequester(context, new NativeADFactory$1()).request(req);
    }

    public interface NativeAdListener {
        void onADLoaded(List<NativeADMeta> metas);

        void onNoADData(int code);
    }
}
