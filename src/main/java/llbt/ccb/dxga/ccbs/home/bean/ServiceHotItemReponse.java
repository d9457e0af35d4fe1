/*
 * Carries the hot service words as a list of strings behind a plain getter and setter.
 */
package llbt.ccb.dxga.ccbs.home.bean;

import java.util.List;

/**
 * 热门服务词
 */
public class ServiceHotItemReponse {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
