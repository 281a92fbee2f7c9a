/*
 * Turns an AdParameter request into a NativeADFactory call and reports the results to the caller's
 * AdReqListener through OPCreator$1. The Map-based overload only logs a warning and loads nothing.
 */
package open.lib.supplies.api;

import android.content.Context;

import java.util.Map;

import util.Logger;

import open.lib.supplies.api.natv.NativeADFactory;
import open.lib.supplies.interf.AdCreator;
import open.lib.supplies.interf.AdReqListener;
import open.lib.supplies.param.AdParameter;
import open.lib.supplies.param.NativeParameter;

public class OPCreator implements AdCreator {

    @Override
    @Deprecated
    public void loadAd(Context context, Map<String, String> parameter, AdReqListener listener) {
        Logger.warn("Can't invoke the OPCreator Deprecated Method--loadAd");
    }

    public void loadAd(Context context, AdParameter parameter, AdReqListener listener) {
        Logger.debug("OPCreator loadAd,parameter:" + parameter.toString());
        // The listener goes into the factory's static state before the request, because the
        // factory's data callback reads it there; it is installed even when the parameter type is
        // rejected below.
        NativeADFactory.setBuildConfig(context, new OPCreator$1(this, listener));
        // Only a NativeParameter is sent; any other type logs a warning, and the listener is never
        // called.
        if (parameter instanceof NativeParameter) {
            NativeADFactory.requestData((NativeParameter) parameter);
        } else {
            Logger.warn("OPCreator loadAd method need NativeParameter type");
        }
    }
}
