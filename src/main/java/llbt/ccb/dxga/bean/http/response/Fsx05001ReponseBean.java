/*
 * Models a three-level category tree. This bean is one top category, its children list holds
 * ChildrenBean subcategories, and each child's matteres list holds MatteresBean entries. Data
 * comes in only through setters and goes out through getters, with no validation, sorting or
 * linking, so the nesting of lists is the only structure the code defines. Each level has its own
 * category_id, category_code, category_parent_id and sort_code fields. These names repeat at every
 * depth, and no code here keeps them in step.
 */
package llbt.ccb.dxga.bean.http.response;

import java.io.Serializable;
import java.util.List;

public class Fsx05001ReponseBean implements Serializable {

    /**
     * Every string field starts null and stays null unless it is set; no default or trimming is
     * applied.
     */
    private String category_name;
    /**
     * Only the top level has areaId; children and matters carry no area field of their own.
     */
    private String areaId;
    private String category_id;
    private String category_code;
    /**
     * The parent id is stored as given; nothing here checks it against any other bean's
     * category_id.
     */
    private String category_parent_id;
    /**
     * sort_code is stored but never used to order the children, which keep the order they were set
     * in; an unset value reads as 0.
     */
    private int sort_code;
    /**
     * Null until setChildren runs, so code walking the tree must treat a missing list differently
     * from an empty one.
     */
    private List<ChildrenBean> children;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getCategory_parent_id() {
        return category_parent_id;
    }

    public void setCategory_parent_id(String category_parent_id) {
        this.category_parent_id = category_parent_id;
    }

    public int getSort_code() {
        return sort_code;
    }

    public void setSort_code(int sort_code) {
        this.sort_code = sort_code;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean's tree.
     */
    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * Java serialization needs every reachable object to be serializable. Because this class is
     * Serializable, a filled children list can be written along with the enclosing bean;
     * MatteresBean also implements it, which covers the next level down.
     */
    public static class ChildrenBean implements Serializable {

        private String category_name;
        private String category_id;
        private String category_code;
        private String category_parent_id;
        /**
         * category_icon exists only at this middle level; the top bean has none, and matters use
         * icon and matter_icon_url instead.
         */
        private String category_icon;
        /**
         * count is stored as given and is not derived from the size of matteres, so the two may
         * differ; an unset count reads as 0.
         */
        private int count;
        private int sort_code;
        /**
         * Null until setMatteres runs; getMatteres returns this same list object, not a copy.
         */
        private List<MatteresBean> matteres;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_code() {
            return category_code;
        }

        public void setCategory_code(String category_code) {
            this.category_code = category_code;
        }

        public String getCategory_parent_id() {
            return category_parent_id;
        }

        public void setCategory_parent_id(String category_parent_id) {
            this.category_parent_id = category_parent_id;
        }

        public String getCategory_icon() {
            return category_icon;
        }

        public void setCategory_icon(String category_icon) {
            this.category_icon = category_icon;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getSort_code() {
            return sort_code;
        }

        public void setSort_code(int sort_code) {
            this.sort_code = sort_code;
        }

        public List<MatteresBean> getMatteres() {
            return matteres;
        }

        public void setMatteres(List<MatteresBean> matteres) {
            this.matteres = matteres;
        }

        /**
         * Each matter repeats the category fields category_id, category_code, category_name and
         * category_parent_id that its enclosing ChildrenBean also holds, and no code here keeps
         * the two copies equal.
         */
        public static class MatteresBean implements Serializable {

            /**
             * ROW_ID, sort_code and matter_sort_code are ints, so each reads 0 when unset. There
             * are two separate sort fields, and neither is used here to order the matteres list.
             */
            private int ROW_ID;
            private String id;
            private String category_code;
            private String matter_id;
            private int sort_code;
            private String url;
            /**
             * inlineApply, top_flag, openFlag, visitFlag, loginFlag, videoHandleFlag and
             * faceHandleFlag are Strings, not booleans, so any text is kept and callers must
             * compare the string values themselves.
             */
            private String inlineApply;
            private String top_flag;
            private String serviceObj;
            private String openFlag;
            private String matter_type;
            private String handleWay;
            private int matter_sort_code;
            private String matter_name;
            private String category_name;
            private String videoHandleFlag;
            private String businessId;
            private String icon;
            private String detailId;
            private String loginFlag;
            /**
             * short_matter_name is separate from matter_name; nothing fills one from the other
             * when it is missing.
             */
            private String short_matter_name;
            private String type;
            private String visitFlag;
            private String category_id;
            private String appname;
            private String matter_icon_url;
            private String category_parent_id;
            /**
             * faceHandleFlag is declared last while its accessors come first in the class; the
             * order of members has no effect on how the bean stores or returns values.
             */
            private String faceHandleFlag;

            public String getFaceHandleFlag() {
                return faceHandleFlag;
            }

            public void setFaceHandleFlag(String faceHandleFlag) {
                this.faceHandleFlag = faceHandleFlag;
            }

            public String getMatter_name() {
                return matter_name;
            }

            public void setMatter_name(String matter_name) {
                this.matter_name = matter_name;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getVideoHandleFlag() {
                return videoHandleFlag;
            }

            public void setVideoHandleFlag(String videoHandleFlag) {
                this.videoHandleFlag = videoHandleFlag;
            }

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getDetailId() {
                return detailId;
            }

            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }

            public String getLoginFlag() {
                return loginFlag;
            }

            public void setLoginFlag(String loginFlag) {
                this.loginFlag = loginFlag;
            }

            public String getShort_matter_name() {
                return short_matter_name;
            }

            public void setShort_matter_name(String short_matter_name) {
                this.short_matter_name = short_matter_name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getVisitFlag() {
                return visitFlag;
            }

            public void setVisitFlag(String visitFlag) {
                this.visitFlag = visitFlag;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getAppname() {
                return appname;
            }

            public void setAppname(String appname) {
                this.appname = appname;
            }

            public String getMatter_icon_url() {
                return matter_icon_url;
            }

            public void setMatter_icon_url(String matter_icon_url) {
                this.matter_icon_url = matter_icon_url;
            }

            public String getCategory_parent_id() {
                return category_parent_id;
            }

            public void setCategory_parent_id(String category_parent_id) {
                this.category_parent_id = category_parent_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCategory_code() {
                return category_code;
            }

            public void setCategory_code(String category_code) {
                this.category_code = category_code;
            }

            public String getMatter_id() {
                return matter_id;
            }

            public void setMatter_id(String matter_id) {
                this.matter_id = matter_id;
            }

            public int getSort_code() {
                return sort_code;
            }

            public void setSort_code(int sort_code) {
                this.sort_code = sort_code;
            }

            /**
             * url, icon and matter_icon_url are three independent strings, with no fallback from
             * one to another when a value is null.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * The getter keeps the upper-case name, so bean tools see the property as ROW_ID
             * rather than rowId.
             */
            public int getROW_ID() {
                return ROW_ID;
            }

            public void setROW_ID(int ROW_ID) {
                this.ROW_ID = ROW_ID;
            }

            public String getInlineApply() {
                return inlineApply;
            }

            public void setInlineApply(String inlineApply) {
                this.inlineApply = inlineApply;
            }

            public String getTop_flag() {
                return top_flag;
            }

            public void setTop_flag(String top_flag) {
                this.top_flag = top_flag;
            }

            public String getServiceObj() {
                return serviceObj;
            }

            public void setServiceObj(String serviceObj) {
                this.serviceObj = serviceObj;
            }

            public String getOpenFlag() {
                return openFlag;
            }

            public void setOpenFlag(String openFlag) {
                this.openFlag = openFlag;
            }

            public String getMatter_type() {
                return matter_type;
            }

            public void setMatter_type(String matter_type) {
                this.matter_type = matter_type;
            }

            public String getHandleWay() {
                return handleWay;
            }

            public void setHandleWay(String handleWay) {
                this.handleWay = handleWay;
            }

            /**
             * matter_sort_code is independent of sort_code, and setting one leaves the other
             * unchanged.
             */
            public int getMatter_sort_code() {
                return matter_sort_code;
            }

            public void setMatter_sort_code(int matter_sort_code) {
                this.matter_sort_code = matter_sort_code;
            }
        }
    }
}
