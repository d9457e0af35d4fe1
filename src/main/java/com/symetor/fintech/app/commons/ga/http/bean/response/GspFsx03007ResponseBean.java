/*
 * Reuses the catalogue matter type of GspFsx05001ResponseBean for its list, so a guide matter has
 * every field a catalogue matter has.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

import java.util.List;

/**
 * 指南事项列表 (items: matter_id, matter_name)
 */
public class GspFsx03007ResponseBean {
    public List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> list;

    public List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> getList() {
        return list;
    }
}
