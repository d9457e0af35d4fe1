/*
 * Holds one group: a label string and the list of GspFsx03001 child entries under it, both set by
 * the constructor and replaceable through the setters.
 */
package llbt.ccb.dxga.bean;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx03001ResponseBean;

import java.util.List;

public class AddressSelectionGroupBean {
    private String text;
    /**
     * Package-private, so classes in this package can reach it directly; the constructor and
     * setter keep the caller's list itself, not a copy.
     */
    List<GspFsx03001ResponseBean.GspFsx03001ResponseChildBean> childList;

    public AddressSelectionGroupBean(String text, List<GspFsx03001ResponseBean.GspFsx03001ResponseChildBean> childList) {
        this.text = text;
        this.childList = childList;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<GspFsx03001ResponseBean.GspFsx03001ResponseChildBean> getChildList() {
        return childList;
    }

    public void setChildList(List<GspFsx03001ResponseBean.GspFsx03001ResponseChildBean> childList) {
        this.childList = childList;
    }
}
