/*
 * WebViewClient for the ad dialog's WebView. It shows the dialog's loading indicator when a page
 * starts, hides it when the page finishes, and logs each URL.
 */
package open.lib.supplies.api.natv;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import util.Logger;

class NativeADImpl$1 extends WebViewClient {
    final NativeADImpl impl;

    NativeADImpl$1(NativeADImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (impl.dialog != null) {
            impl.dialog.showLoading();
        }
        super.onPageStarted(view, url, favicon);
        Logger.debug("onPageStarted  url=" + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (impl.dialog != null) {
            impl.dialog.hideLoading();
        }
        super.onPageFinished(view, url);
        Logger.debug("onPageFinished  url=" + url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("OverrideUrlLoading  url=" + url);
        // Returning the default result lets the WebView load links and redirects inside the dialog
        // itself.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
