/*
 * Turns a NativeReq into a NativeRequest. buildRequestJson sorts five fields (icon, screenshots,
 * title, desc, rank) into a required list or a preferred list by the request's have flags and adds
 * the ad count. The JSON text becomes the body of a RequestMeta whose query type 1, offset 0 and
 * flags 0 are fixed.
 */
package open.lib.supplies.api.natv;

import android.content.Context;
import android.text.TextUtils;

import net.NativeRequest;
import net.Request;
import net.RequestMeta;

import java.util.ArrayList;
import java.util.List;

import util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeReqParser {

    public static Request parsingReq(Context context, NativeReq req) {
        JSONObject json = buildRequestJson(req);
        RequestMeta reqMeta = new RequestMeta();
        reqMeta.queryType = 1;
        reqMeta.offset = 0;
        reqMeta.flags = 0;
        reqMeta.body = json.toString();
        return new NativeRequest(context, reqMeta);
    }

    /**
     * Example: with haveIcon and icon size "100x100", haveTitle with length 20, and the other
     * flags false, the result is
     * {"num":n,"req":["icon:100x100","title:20"],"prefer":["screenshots","desc","rank"]}. Size
     * suffixes go only on required keys.
     */
    private static JSONObject buildRequestJson(NativeReq req) {
        StringBuilder sb = new StringBuilder();
        JSONObject json = new JSONObject();
        List<String> reqKeys = new ArrayList<String>();
        List<String> preferKeys = new ArrayList<String>();

        sb.append("icon");
        if (req.haveIcon) {
            if (!TextUtils.isEmpty(req.getIconSize())) {
                sb.append(":");
                sb.append(req.getIconSize());
            }
            reqKeys.add(sb.toString());
        } else {
            preferKeys.add(sb.toString());
        }
        // The builder is cleared after each field so the next key starts empty; rank comes last
        // and needs no clearing.
        sb.delete(0, sb.length());

        sb.append("screenshots");
        if (req.haveBackground) {
            if (!TextUtils.isEmpty(req.getBackgroundSize())) {
                sb.append(":");
                sb.append(req.getBackgroundSize());
            }
            reqKeys.add(sb.toString());
        } else {
            preferKeys.add(sb.toString());
        }
        sb.delete(0, sb.length());

        sb.append("title");
        if (req.haveTitle) {
            // A length of 0 or less leaves the key without a suffix.
            if (req.getTitleLength() > 0) {
                sb.append(":");
                sb.append(req.getTitleLength());
            }
            reqKeys.add(sb.toString());
        } else {
            preferKeys.add(sb.toString());
        }
        sb.delete(0, sb.length());

        sb.append("desc");
        if (req.haveDescription) {
            if (req.getDescLength() > 0) {
                sb.append(":");
                sb.append(req.getDescLength());
            }
            reqKeys.add(sb.toString());
        } else {
            preferKeys.add(sb.toString());
        }
        sb.delete(0, sb.length());

        sb.append("rank");
        if (req.haveRank) {
            reqKeys.add(sb.toString());
        } else {
            preferKeys.add(sb.toString());
        }

        try {
            json.put("num", req.num);
            // An empty list is left out: with every flag set there is no "prefer" key, and with
            // none set there is no "req" key.
            if (reqKeys.size() > 0) {
                JSONArray require = new JSONArray();
                for (String key : reqKeys) {
                    require.put(key);
                }
                json.put("req", require);
            }
            if (preferKeys.size() > 0) {
                JSONArray optional = new JSONArray();
                for (String key : preferKeys) {
                    optional.put(key);
                }
                json.put("prefer", optional);
            }
        } catch (JSONException e) {
            Logger.error(e.getMessage(), e);
        }

        return json;
    }
}
