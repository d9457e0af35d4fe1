/*
 * Callback interface whose one method its implementers receive with no arguments.
 */
package llbt.ccb.dxga.video;

public interface OnClickPort {
    void onClickViedCallback();
}
