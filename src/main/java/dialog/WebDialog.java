/*
 * Puts a WebView and a ProgressBar in one FrameLayout. Callers load pages through loadUrl and
 * drive the indicator with showLoading and hideLoading. getWebView lets them attach clients and
 * download listeners.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a loading indicator over it.
 */
public class WebDialog extends Dialog {
    private final WebView webView;
    private final ProgressBar loading;

    public WebDialog(Context context) {
        super(context);
        webView = new WebView(context);
        loading = new ProgressBar(context);
        FrameLayout layout = new FrameLayout(context);
        layout.addView(webView);
        // Added second, so it draws over the WebView and sits at index 1 of the layout, which
        // AdActionTest reads.
        layout.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(layout);
        // The indicator starts hidden until a caller shows it for a page load.
        hideLoading();
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }
}
