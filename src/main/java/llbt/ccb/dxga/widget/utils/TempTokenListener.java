/*
 * Callback for a string delivered only on success, such as an access link.
 */
package llbt.ccb.dxga.widget.utils;

public interface TempTokenListener {
    void onSuccess(String MSG);
}
