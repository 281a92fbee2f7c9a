/*
 * Callback given to each AdRequester. It wraps every received AdItem in a NativeADImpl and hands
 * the list to the factory's current static listener, or reports ERROR_NO_DATA. Results are dropped
 * when no listener is set.
 */
package open.lib.supplies.api.natv;

import java.util.ArrayList;
import java.util.List;

import core.AdDataListener;
import core.AdItem;

final class NativeADFactory$1 implements AdDataListener {
    @Override
    public void onHaveData(int num, List<AdItem> items) {
        if (NativeADFactory.listener != null) {
            List<NativeADMeta> metas = new ArrayList<NativeADMeta>();
            for (AdItem item : items) {
                metas.add(new NativeADImpl(item));
            }
            NativeADFactory.listener.onADLoaded(metas);
        }
    }

    @Override
    public void onNoData() {
        if (NativeADFactory.listener != null) {
            NativeADFactory.listener.onNoADData(NativeADFactory.ERROR_NO_DATA);
        }
    }
}
