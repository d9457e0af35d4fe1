/*
 * Wraps one public, non-final boolean set by the constructor, which receivers read directly.
 */
package llbt.ccb.dxga.ccbs.apply.beans;

import java.io.Serializable;

public class BankTokenEvent implements Serializable{
public boolean isGettokenSuccess;
    public BankTokenEvent(boolean isGettokenSuccess) {
        this.isGettokenSuccess = isGettokenSuccess;
    }
}
