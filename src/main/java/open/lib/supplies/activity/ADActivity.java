/*
 * Shows a full-screen, title-less page by loading the URL held in the static adUrl field into a
 * WebView created in onCreate. Callers must set adUrl before the activity starts, because
 * initialize reads it once; adInfo is held statically but is not read here.
 */
package open.lib.supplies.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import util.Logger;

import open.lib.supplies.bean.ADInfo;

public class ADActivity extends Activity {
    private WebView webView;
    public static ADInfo.AD adInfo;
    public static String adUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.warn("ADActivity   onCreate");
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which initialize calls next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initialize();
    }

    private void initialize() {
        webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(adUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
