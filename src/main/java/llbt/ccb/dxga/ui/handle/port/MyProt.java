/*
 * Three callbacks an implementer supplies: refresh data, search a key, clear.
 */
package llbt.ccb.dxga.ui.handle.port;

public interface MyProt {

    void getNewData();

    void searchHotOrHostoryKey(String key);

    void clearData();
}
