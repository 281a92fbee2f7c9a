/*
 * Wraps one served ADInfo.AD and reports its prepared, impressed and clicked events to the ad
 * server. Each report runs on a new thread, so a caller on the main thread never waits on the
 * network. A failed report is only logged and never reaches the caller.
 */
package core;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import net.Request;
import net.RequestMeta;

import org.json.JSONObject;

import util.Logger;

import open.lib.supplies.bean.ADInfo;

/**
 * One served ad. Its events are reported to the ad server off the main thread.
 */
public class AdItem {
    private final ADInfo.AD info;

    public AdItem(ADInfo.AD info) {
        this.info = info;
    }

    public ADInfo.AD getInfo() {
        return info;
    }

    public void onPrepared(Context context) {
        report(context, "prepared");
    }

    public void onImpressed(Context context) {
        report(context, "impressed");
    }

    public void onClicked(Context context) {
        report(context, "clicked");
    }

    private void report(final Context context, final String event) {
        new Thread(() -> {
            try {
                RequestMeta meta = new RequestMeta();
                // Event reports always send queryType 2. The body is a JSON string with the event
                // name and the ad's ad_url, such as {"event":"clicked","ad":<ad_url>}.
                meta.queryType = 2;
                meta.body = new JSONObject().put("event", event).put("ad", info.ad_url).toString();
                new Request(context, meta).send();
            } catch (Exception e) {
                Logger.error("AdItem report " + event + " failed", e);
            }
        }).start();
    }

    /**
     * Hands the url to the system DownloadManager, which fetches it in the background; no network
     * type is checked here.
     */
    public void download(Context context, String url) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(Uri.parse(url)));
    }
}
