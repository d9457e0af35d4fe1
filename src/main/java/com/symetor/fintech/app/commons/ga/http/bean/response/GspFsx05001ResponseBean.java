/*
 * Models a matter catalogue on two levels: a list of categories, each with a code, a name, a count
 * and its own matters, plus a top-level list of matters. Every matter is a MatteresBean, which
 * extends ServiceInfoResponseBean with display fields and an edit status. GspFsx03007ResponseBean
 * reuses the same matter type. Every field is private and reached through a getter and setter
 * pair.
 */
package com.symetor.fintech.app.commons.ga.http.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Matter catalogue: categories (children) and their matters.
 */
public class GspFsx05001ResponseBean {
    /**
     * children and matteres are separate lists at this level: a matter can be reached through a
     * category or directly, and nothing here links the two lists.
     */
    private List<ChildrenBean> children;
    private List<ChildrenBean.MatteresBean> matteres;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public List<ChildrenBean.MatteresBean> getMatteres() {
        return matteres;
    }

    public void setMatteres(List<ChildrenBean.MatteresBean> matteres) {
        this.matteres = matteres;
    }

    /**
     * A category and the matters under it. It implements Serializable, while the outer catalogue
     * class does not.
     */
    public static class ChildrenBean implements Serializable {
        private String category_code;
        private String category_name;
        /**
         * count is stored as it is given, and nothing here ties it to the size of matteres.
         */
        private int count;
        private List<MatteresBean> matteres;

        public String getCategory_code() {
            return category_code;
        }

        public void setCategory_code(String category_code) {
            this.category_code = category_code;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<MatteresBean> getMatteres() {
            return matteres;
        }

        public void setMatteres(List<MatteresBean> matteres) {
            this.matteres = matteres;
        }

        /**
         * A matter of the catalogue; a service like any other.
         */
        public static class MatteresBean extends ServiceInfoResponseBean {
            private String short_matter_name;
            private String matter_icon_url;
            /**
             * icon and matter_icon_url are separate fields with separate accessors, and nothing
             * here chooses between them.
             */
            private String icon;
            private String videoHandleFlag;
            // 编辑“我的应用”时的选中状态："1" 已选，"0" 可添加
            private String status;

            /**
             * Returns the selection mark as it was received or as it was last set; the setter lets
             * a caller switch an item between "1" and "0" while editing.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getShort_matter_name() {
                return short_matter_name;
            }

            public void setShort_matter_name(String short_matter_name) {
                this.short_matter_name = short_matter_name;
            }

            public String getMatter_icon_url() {
                return matter_icon_url;
            }

            public void setMatter_icon_url(String matter_icon_url) {
                this.matter_icon_url = matter_icon_url;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getVideoHandleFlag() {
                return videoHandleFlag;
            }

            public void setVideoHandleFlag(String videoHandleFlag) {
                this.videoHandleFlag = videoHandleFlag;
            }
        }
    }
}
