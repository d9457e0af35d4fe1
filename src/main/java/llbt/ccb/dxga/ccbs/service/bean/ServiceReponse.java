/*
 * Holds a three-level tree of service catalogue data as plain serializable beans: a root list of
 * parent categories, each with a list of child categories, each of which has a list of matter
 * entries. Nothing here computes anything; each field is only stored and returned through its
 * getter and setter pair. A level reaches the level below only through its list field. All three
 * nested types are static and Serializable, so an instance of any level can be built or serialized
 * without an enclosing instance.
 */
package llbt.ccb.dxga.ccbs.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree; its only state is the parent category list, which stays null until
 * setCategory_parent is called, so code reading a fresh instance must check for null rather than
 * expect an empty list.
 */
public class ServiceReponse implements Serializable {
    private List<CategoryParentBean> category_parent;

    /**
     * Returns the stored reference itself, which may be null.
     */
    public List<CategoryParentBean> getCategory_parent() {
        return category_parent;
    }

    /**
     * Stores the caller's list reference, not a copy, so later edits to that list show through
     * getCategory_parent and the reverse.
     */
    public void setCategory_parent(List<CategoryParentBean> category_parent) {
        this.category_parent = category_parent;
    }

    /**
     * A top-level category node. Java serialization of the root walks into this list, so each
     * element type down the tree has to implement Serializable, as this one does.
     */
    public static class CategoryParentBean implements Serializable {
        /**
         * The category identifiers at every level are Strings, so comparing IDs across levels
         * needs equals rather than ==.
         */
        private String category_code;
        private String category_id;
        private String category_parent_id;
        private String areaId;
        /**
         * Primitive, so an unset sort code reads as 0 rather than null, and a missing value cannot
         * be told apart from an explicit zero.
         */
        private int sort_code;
        private String category_name;
        /**
         * Second level of the tree; null until setChildren is called, and setChildren keeps the
         * caller's list reference.
         */
        private List<ChildrenBean> children;

        /**
         * JavaBeans introspection takes property names from accessor names, so getCategory_name
         * and setCategory_name give the property category_name; renaming a pair changes that name
         * for any reflection-based mapper.
         */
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

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            // Keeps the caller's list as is, in the same way as the root setter.
            this.children = children;
        }

        /**
         * A child category under a parent. It repeats the category identity fields of the parent
         * level and adds a count and its own matter list. Its category_parent_id is only a string,
         * and nothing in this class links it to the enclosing parent object.
         */
        public static class ChildrenBean implements Serializable {
            private String category_code;
            private String category_id;
            private String category_name;
            private String category_parent_id;
            /**
             * Primitive int that defaults to 0 when never set; this class does not keep it in step
             * with the size of matteres.
             */
            private int count;
            private int sort_code;
            /**
             * Third and last level of the tree; null until setMatteres is called.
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
             * One matter entry, the leaf of the tree. It has no list field, so the nesting ends
             * here. Its flag-style fields are Strings, not booleans, so an unset flag is null
             * rather than false.
             */
            public static class MatteresBean implements Serializable {
                private String category_code;
                private String category_name;
                private String category_parent_id;
                private String category_id;
                /**
                 * icon and matter_icon_url are independent fields; setting one leaves the other
                 * untouched.
                 */
                private String icon;
                private String id;
                private String matter_id;
                private String matter_name;
                private String short_matter_name;
                private String visitFlag;
                private String faceHandleFlag;
                private String serviceObj;
                /**
                 * Two int sort keys are kept, sort_code and matter_sort_code. Both default to 0,
                 * and neither is used for any ordering inside this class.
                 */
                private int sort_code;
                private String url;
                /**
                 * Its accessors getROW_ID and setROW_ID give the bean property name ROW_ID,
                 * because introspection leaves a name unchanged when its first two letters are
                 * both capitals.
                 */
                private int ROW_ID;
                private String inlineApply;
                private String top_flag;
                private String appname;
                private String matter_icon_url;
                private String loginFlag;
                private String detailId;
                private String businessId;
                private String openFlag;
                private String matter_type;
                private String handleWay;
                private int matter_sort_code;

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

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }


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

                public int getMatter_sort_code() {
                    return matter_sort_code;
                }

                public void setMatter_sort_code(int matter_sort_code) {
                    this.matter_sort_code = matter_sort_code;
                }
            }
        }
    }
}
