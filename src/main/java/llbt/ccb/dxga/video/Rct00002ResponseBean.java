/*
 * Holds one data field whose type is taken from Rct0003ResponseBean, so both responses are read
 * with the same bean.
 */
package llbt.ccb.dxga.video;

/**
 * rtc00002 的返回，结构与 rtc00003 相同
 */
public class Rct00002ResponseBean {

    private Rct0003ResponseBean.DataBean data;

    public Rct0003ResponseBean.DataBean getData() {
        return data;
    }

    public void setData(Rct0003ResponseBean.DataBean data) {
        this.data = data;
    }
}
