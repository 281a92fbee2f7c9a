/*
 * Builds an AlertDialog from string resources. Its positive button calls ConfirmListener.onConfirm
 * and its negative button calls onCancel. It only relays the choice and starts no download itself.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

import open.lib.supplies.R;

/**
 * Asks before a download over mobile data.
 */
public class DownloadConfirmDialog extends AlertDialog {

    public DownloadConfirmDialog(Context context, final ConfirmListener listener) {
        super(context);
        setMessage(context.getString(R.string.lsad_download_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.lsad_download_confirm), (dialog, which) -> listener.onConfirm());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.lsad_download_cancel), (dialog, which) -> listener.onCancel());
    }
}
