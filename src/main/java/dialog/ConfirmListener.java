/*
 * Callbacks for DownloadConfirmDialog's two buttons.
 */
package dialog;

public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
