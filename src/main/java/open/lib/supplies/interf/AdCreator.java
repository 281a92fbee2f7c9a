/*
 * Deprecated entry point that loads ads from a parameter map into an AdReqListener.
 */
package open.lib.supplies.interf;

import android.content.Context;

import java.util.Map;

public interface AdCreator {
    @Deprecated
    void loadAd(Context context, Map<String, String> parameter, AdReqListener listener);
}
