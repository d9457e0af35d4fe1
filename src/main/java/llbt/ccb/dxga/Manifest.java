/*
 * Holds the app's custom push-message permission name as a constant.
 */
package llbt.ccb.dxga;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "llbt.ccb.dxga.permission.JPUSH_MESSAGE";
    }
}
