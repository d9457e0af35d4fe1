/*
 * Pairs two int indexes, mCurrIndex and itemIndext, which the constructor sets together and
 * setters can change separately.
 */
package llbt.ccb.dxga.ui.bean;

public class MainIndext {

    /**
     * The argument order is mCurrIndex then itemIndext, and swapping them still compiles because
     * both are int.
     */
    public MainIndext(int mCurrIndex,int itemIndext) {
        this.mCurrIndex = mCurrIndex;
        this.itemIndext = itemIndext;
    }

    public int getmCurrIndex() {
        return mCurrIndex;
    }

    public void setmCurrIndex(int mCurrIndex) {
        this.mCurrIndex = mCurrIndex;
    }

    private int itemIndext;
    private int mCurrIndex;

    public int getItemIndext() {
        return itemIndext;
    }

    public void setItemIndext(int itemIndext) {
        this.itemIndext = itemIndext;
    }
}
