/*
 * Outcome of an ad load: the ads, or an error code.
 */
package open.lib.supplies.interf;

import java.util.List;

public interface AdReqListener {
    void onAdLoaded(List<Ad> ads);

    void onAdError(int code);
}
