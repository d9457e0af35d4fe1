/*
 * Carries a success flag and an int index as public fields, with accessors for the index only.
 */
package llbt.ccb.dxga.ui.bean;

import java.io.Serializable;

public class BankTokenEvent implements Serializable {
    public boolean isGettokenSuccess;
    public int getIndext() {
    	return indext;
    }
    
    public void setIndext(int indext) {
    	this.indext = indext;
    }
    public int indext;
    public BankTokenEvent(boolean isGettokenSuccess,int indext) {
        this.isGettokenSuccess = isGettokenSuccess;
        this.indext = indext;
    }
    
    /**
     * This constructor leaves indext at its default 0, so receivers cannot tell an unset index
     * from index 0.
     */
    public BankTokenEvent(boolean isGettokenSuccess) {
        this.isGettokenSuccess = isGettokenSuccess;
    }


}
