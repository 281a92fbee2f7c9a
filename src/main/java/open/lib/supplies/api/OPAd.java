/*
 * The Ad handed to the host. Every getter and event call goes unchanged to the wrapped
 * NativeADMeta, and OPAd adds no state or logic of its own. Because NativeADMeta itself extends
 * Ad, any implementation of it can be wrapped. Impressions and clicks take a View, while
 * onPrepared takes a Context, as Ad declares.
 */
package open.lib.supplies.api;

import android.content.Context;
import android.view.View;

import open.lib.supplies.api.natv.NativeADMeta;
import open.lib.supplies.interf.Ad;

/**
 * The ad handed to the host. Each call goes to the meta.
 */
public class OPAd implements Ad {
    private final NativeADMeta meta;

    public OPAd(NativeADMeta meta) {
        this.meta = meta;
    }

    @Override
    public String getTitle() {
        return meta.getTitle();
    }

    @Override
    public String getDesc() {
        return meta.getDesc();
    }

    @Override
    public String getADURL() {
        return meta.getADURL();
    }

    @Override
    public String getIconUrl() {
        return meta.getIconUrl();
    }

    @Override
    public String getBackgroundUrl() {
        return meta.getBackgroundUrl();
    }

    @Override
    public double getAppRank() {
        return meta.getAppRank();
    }

    @Override
    public long getExpireTime() {
        return meta.getExpireTime();
    }

    @Override
    public void onPrepared(Context context) {
        meta.onPrepared(context);
    }

    @Override
    public void onImpressed(View view) {
        meta.onImpressed(view);
    }

    @Override
    public void onClicked(View view) {
        meta.onClicked(view);
    }
}
