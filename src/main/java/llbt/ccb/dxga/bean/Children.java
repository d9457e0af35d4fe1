/*
 * Three nested Serializable beans form a three-level tree: a Children node has category fields and
 * a list of ChildrenBean, each ChildrenBean has its own category fields, a selection flag, an area
 * id, a count and a list of MatteresBean, and each MatteresBean describes one entry with names,
 * icons, a URL and several flag strings. The classes hold data only, and no method reads one level
 * from another, so callers must keep parent ids, sort codes and selection flags consistent across
 * levels. Because the nested classes are static, each can be built and serialized without an
 * enclosing instance.
 */
package llbt.ccb.dxga.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and previously serialized forms will then fail to read
 * back.
 */
public class Children implements Serializable {
    private String category_name;
    private String category_id;
    private String category_code;
    private String category_parent_id;
    /**
     * A primitive int, so an unset sort code reads as 0 rather than null; nothing in this class
     * orders anything by it.
     */
    private int sort_code;
    /**
     * Serializing a Children also writes this list and every ChildrenBean in it, so the list
     * implementation must itself be serializable; a null list is written as null.
     */
    private List<ChildrenBean> children;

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

    public int getSort_code() {
        return sort_code;
    }

    public void setSort_code(int sort_code) {
        this.sort_code = sort_code;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * Static nested class, so it holds no hidden reference to a Children and serializes on its
     * own; its category fields are separate from the outer ones with the same names.
     */
    public static class ChildrenBean implements Serializable {
        /**
         * Starts as the empty string, unlike the other String fields, so getCategory_name returns
         * "" rather than null until a setter stores something else, null included.
         */
        private String category_name = "";
        private String category_id;
        private String category_code;
        private String category_parent_id;
        private int sort_code;
        /**
         * Same rule as children above: each MatteresBean in this list is written out when this
         * bean is serialized.
         */
        private List<MatteresBean> matteres;

        /**
         * Under JavaBeans naming, the accessors isSelect and setSelect expose this as a property
         * called select, not isSelect, which matters to any tool that maps properties by name.
         */
        private boolean isSelect = false;

        private String areaId;
        /**
         * Defaults to 0; no code here increments it or ties it to the size of matteres, so it
         * holds whatever a caller last set.
         */
        private int count;
        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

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
         * Field declarations are interleaved with the accessors; Java resolves members regardless
         * of order, so where a field is declared has no effect on behavior.
         */
        public static class MatteresBean implements Serializable {
            private String videoHandleFlag;
            public String getVideoHandleFlag() {
                return videoHandleFlag;
            }

            public void setVideoHandleFlag(String videoHandleFlag) {
                this.videoHandleFlag = videoHandleFlag;
            }


            private String url;
            private String matter_name;
            /**
             * These category fields are independent of the values in the enclosing ChildrenBean;
             * nothing here fills them from the parent, and this getCategory_name returns null
             * until set, unlike ChildrenBean's version, which starts as the empty string.
             */
            private String category_name;
            private String category_code;
            private String matter_id;
            private String businessId;

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public String getDetailId() {
                return detailId;
            }

            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }

            /**
             * Package access rather than private, so classes in llbt.ccb.dxga.bean can read or
             * write it directly as well as through getDetailId and setDetailId.
             */
            String detailId;
            private String icon;
            private String short_matter_name;
            /**
             * Two separate int sort values, sort_code and matter_sort_code, both default to 0;
             * each has its own accessor pair and neither is derived from the other.
             */
            private int sort_code;
            private int matter_sort_code;
            private String category_id;
            private String appname;
            private String matter_type;
            private String matter_icon_url;
            private String category_parent_id;
            private String inlineApply;
            private String type;
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            private String id;
            /**
             * Kept as Strings, not booleans, so any text a caller stores is held as is; no parsing
             * or validation happens here.
             */
            private String visitFlag;
            private String loginFlag;
            private String serviceObj;
            public String getVisitFlag() {
                return visitFlag;
            }

            public void setVisitFlag(String visitFlag) {
                this.visitFlag = visitFlag;
            }

            public String getLoginFlag() {
                return loginFlag;
            }

            public void setLoginFlag(String loginFlag) {
                this.loginFlag = loginFlag;
            }

            public String getServiceObj() {
                return serviceObj;
            }

            public void setServiceObj(String serviceObj) {
                this.serviceObj = serviceObj;
            }


            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * Declared after its accessors but initialized before any constructor body runs, so a
             * newly constructed MatteresBean starts unselected; as in ChildrenBean, the JavaBeans
             * property name is select.
             */
            private boolean isSelect = false;

            public String getInlineApply() {
                return inlineApply;
            }

            public void setInlineApply(String inlineApply) {
                this.inlineApply = inlineApply;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getShort_matter_name() {
                return short_matter_name;
            }

            public void setShort_matter_name(String short_matter_name) {
                this.short_matter_name = short_matter_name;
            }

            public int getSort_code() {
                return sort_code;
            }

            public void setSort_code(int sort_code) {
                this.sort_code = sort_code;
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

            public String getMatter_type() {
                return matter_type;
            }

            public void setMatter_type(String matter_type) {
                this.matter_type = matter_type;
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

            public int getMatter_sort_code() {
                return matter_sort_code;
            }

            public void setMatter_sort_code(int matter_sort_code) {
                this.matter_sort_code = matter_sort_code;
            }
        }
    }
}
