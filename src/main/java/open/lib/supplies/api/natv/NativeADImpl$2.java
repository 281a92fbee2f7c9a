/*
 * Download listener on the ad WebView. When the page starts a download, it passes the URL to
 * NativeADImpl's startDownload, which checks the network, and then closes the web dialog.
 */
package open.lib.supplies.api.natv;

import android.content.Context;
import android.webkit.DownloadListener;

import util.Logger;

class NativeADImpl$2 implements DownloadListener {
    final NativeADImpl impl;
    final Context context;

    NativeADImpl$2(NativeADImpl impl, Context context) {
        this.impl = impl;
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {
        Logger.debug("onDownloadStart  url=" + url);
        NativeADImpl.accessStartDownload(impl, context, url);
        // The dialog closes right away, even while a confirmation dialog is still waiting for the
        // user.
        impl.dismissDialog();
    }
}
