/*
 * Callback for one ad load: the ads and their count, or no data.
 */
package core;

import java.util.List;

public interface AdDataListener {
    void onHaveData(int num, List<AdItem> items);

    void onNoData();
}
