/*
 * Wraps one AdItem as a NativeADMeta: getters read fields from the item's info, and the prepare,
 * impression and click hooks forward to the item. A click also opens a WebDialog on the ad URL,
 * which is built once and reused, with a client and a download listener attached when it is
 * created. Downloads started from that page go through startDownload, which downloads at once on
 * Wi-Fi and otherwise asks the user first.
 */
package open.lib.supplies.api.natv;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import core.AdItem;

import dialog.DownloadConfirmDialog;
import dialog.WebDialog;

import util.Logger;
import util.NetworkUtils;

public class NativeADImpl implements NativeADMeta {
    AdItem ad;
    /**
     * Created on the first click and kept for later clicks; package-visible so the WebViewClient
     * can reach it.
     */
    WebDialog dialog;

    NativeADImpl(AdItem ad) {
        this.ad = ad;
    }

    @Override
    public double getAppRank() {
        return ad.getInfo().rank;
    }

    @Override
    public String getTitle() {
        return ad.getInfo().title;
    }

    @Override
    public String getDesc() {
        return ad.getInfo().desc;
    }

    @Override
    public String getADURL() {
        return ad.getInfo().ad_url;
    }

    /**
     * Any exception while reading the icon, such as a null icon object, is logged, and an empty
     * string is returned.
     */
    @Override
    public String getIconUrl() {
        String url = "";
        try {
            url = ad.getInfo().icon.url;
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        return url;
    }

    @Override
    public long getExpireTime() {
        return ad.getInfo().expire;
    }

    /**
     * Returns the first screenshot's URL; a null or empty list, or an exception, gives an empty
     * string.
     */
    @Override
    public String getBackgroundUrl() {
        String url = "";
        try {
            if (ad.getInfo().screenshots != null && ad.getInfo().screenshots.size() > 0) {
                url = ad.getInfo().screenshots.get(0).url;
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        return url;
    }

    @Override
    public void onPrepared(Context context) {
        Logger.debug("Invoke NativeADImpl onPrepared Context=" + context);
        ad.onPrepared(context);
    }

    @Override
    public void onImpressed(View view) {
        Logger.debug("Invoke NativeADImpl onImpressed View=" + view.toString());
        ad.onImpressed(view.getContext());
    }

    @Override
    public void onClicked(View view) {
        Logger.debug("Invoke NativeADImpl onClicked View=" + view.toString());
        ad.onClicked(view.getContext());
        // The WebView is set up only when the dialog is first built, so its listeners capture the
        // context of the first clicked view.
        if (dialog == null) {
            dialog = new WebDialog(view.getContext());
            setupWebView(view.getContext(), dialog.getWebView());
        }
        // Reloads the ad URL on every click, even when the dialog is reused.
        dialog.loadUrl(getADURL());
        dialog.show();
    }

    private void downloadAd(Context context) {
        String url = getADURL();
        Logger.debug("onDownload url=" + url);
        if (url != null) {
            ad.download(context, url);
        }
    }

    /**
     * A wide viewport makes the WebView honour the page's viewport meta tag, and JavaScript is
     * enabled for the ad page.
     */
    private void setupWebView(Context context, WebView webView) {
        webView.setWebViewClient(new NativeADImpl$1(this));
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        webView.setDownloadListener(new NativeADImpl$2(this, context));
    }

    final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // Lets the download listener class reach startDownload.
    static void accessStartDownload(NativeADImpl impl, Context context, String url) {
        impl.startDownload(context, url);
    }

    /**
     * On Wi-Fi the download starts at once; otherwise a DownloadConfirmDialog asks first, and
     * NativeADImpl$3 downloads only on confirm.
     */
    private void startDownload(Context context, String url) {
        if (NetworkUtils.isWifiConnected(context)) {
            ad.download(context, url);
        } else {
            DownloadConfirmDialog dialog = new DownloadConfirmDialog(context, new NativeADImpl$3(this, context, url));
            dialog.show();
        }
    }
}
