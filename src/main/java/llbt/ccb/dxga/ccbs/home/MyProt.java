/*
 * Declares three void callbacks: two take no arguments and one takes a String key.
 */
package llbt.ccb.dxga.ccbs.home;

public interface MyProt {
    void getNewData();
    void clearData();
    void searchHotOrHostoryKey(String key);
}
