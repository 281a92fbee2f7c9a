/*
 * The contract the host uses to read an ad and report its events.
 */
package open.lib.supplies.interf;

import android.content.Context;
import android.view.View;

public interface Ad {
    String getTitle();

    String getDesc();

    String getADURL();

    String getIconUrl();

    String getBackgroundUrl();

    double getAppRank();

    long getExpireTime();

    void onPrepared(Context context);

    void onImpressed(View view);

    void onClicked(View view);
}
