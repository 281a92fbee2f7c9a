/*
 * Adapts NativeADFactory results for an AdReqListener. Loaded metas are each wrapped in an OPAd
 * and delivered as one list, and failures are mapped to numeric error codes.
 */
package open.lib.supplies.api;

import java.util.ArrayList;
import java.util.List;

import util.Logger;

import open.lib.supplies.api.natv.NativeADFactory;
import open.lib.supplies.api.natv.NativeADMeta;
import open.lib.supplies.interf.Ad;
import open.lib.supplies.interf.AdReqListener;

class OPCreator$1 implements NativeADFactory.NativeAdListener {
    final OPCreator creator;
    final AdReqListener listener;

    OPCreator$1(OPCreator creator, AdReqListener listener) {
        this.creator = creator;
        this.listener = listener;
    }

    @Override
    public void onADLoaded(List<NativeADMeta> metas) {
        if (metas.size() > 0) {
            Logger.debug("OPCreator loadAd onADLoaded:size=" + metas.size());
            List<Ad> ads = new ArrayList<Ad>();
            for (NativeADMeta meta : metas) {
                ads.add(new OPAd(meta));
            }
            listener.onAdLoaded(ads);
        } else {
            listener.onAdError(1004);
        }
    }

    @Override
    public void onNoADData(int code) {
        Logger.warn("OPCreator loadAd onNoADData:code=" + code);
        // ERROR_KEY (-2) maps to 1001; ERROR_NO_DATA (-1) and any other code map to 1004.
        if (code == NativeADFactory.ERROR_KEY) {
            listener.onAdError(1001);
        } else {
            listener.onAdError(1004);
        }
    }
}
