/*
 * Wraps the institution list from fsx03005; each ListBean pairs an orgname with an orgcode, both
 * strings.
 */
package llbt.ccb.dxga.bean.http.response;

import java.util.List;

/**
 * 机构列表 fsx03005 的返回
 */
public class Fsx03005ReponseBean {

    /**
     * Null when the response has none, so callers check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String orgname;
        private String orgcode;

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getOrgcode() {
            return orgcode;
        }

        public void setOrgcode(String orgcode) {
            this.orgcode = orgcode;
        }
    }
}
