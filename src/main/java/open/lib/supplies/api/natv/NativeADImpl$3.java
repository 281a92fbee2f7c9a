/*
 * Confirmation callback used when a download starts off Wi-Fi: confirming downloads the stored URL
 * through the ad item with the stored context, and cancelling only logs.
 */
package open.lib.supplies.api.natv;

import android.content.Context;

import dialog.ConfirmListener;

import util.Logger;

class NativeADImpl$3 implements ConfirmListener {
    final NativeADImpl impl;
    final Context context;
    final String url;

    NativeADImpl$3(NativeADImpl impl, Context context, String url) {
        this.impl = impl;
        this.context = context;
        this.url = url;
    }

    /**
     *确定下载 时回调
     */
    @Override
    public void onConfirm() {
        impl.ad.download(context, url);
    }

    /**
     * 取消下载 时回调
     */
    @Override
    public void onCancel() {
        Logger.debug("User cancel download.");
    }
}
