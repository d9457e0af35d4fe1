/*
 * Holds a tree of Serializable data: a list of CategoryParentBean, each with its own counters,
 * names and codes and a list of MatteresBean entries describing single items. Every method is a
 * plain getter or setter of one field, so the classes neither compute nor check anything. All
 * three levels implement Serializable and the nested classes are static, so a whole response, one
 * category or one entry can be put into an Intent extra or a Bundle.
 */
package llbt.ccb.dxga.ccbs.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description:热门服务
 */
public class HotNewsResponse implements Serializable{

    /**
     * Null until setCategory_parent runs, so callers iterating the result must check for null
     * first.
     */
    private List<CategoryParentBean> category_parent;

    public List<CategoryParentBean> getCategory_parent() {
        return category_parent;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setCategory_parent(List<CategoryParentBean> category_parent) {
        this.category_parent = category_parent;
    }

    /**
     * A static nested class, so it can be created and deserialized without a HotNewsResponse
     * instance. Its field names mix snake_case with plain ones, and a mapper matching by name
     * needs the input keys spelled exactly the same way.
     */
    public static class CategoryParentBean implements Serializable {

        /**
         * count and sort_code are ints that read 0 when unset. Nothing here ties count to the size
         * of matteres, so the two can differ.
         */
        private int count;
        private int sort_code;
        private String category_name;
        private String category_id;
        private String category_code;
        private String category_parent_id;
        /**
         * The entries under this category. Each entry also carries its own category_id,
         * category_code and category_parent_id, and nothing here keeps those equal to this
         * category's values.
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

        /**
         * Replaces the entry list by reference. For the category to serialize, the list's own
         * class must be Serializable, as ArrayList is.
         */
        public void setMatteres(List<MatteresBean> matteres) {
            this.matteres = matteres;
        }

        /**
         * A different type from the Children.ChildrenBean.MatteresBean used by
         * ServiceMoreNewAdapter, even though the simple name and many accessors match, because
         * each is nested in a different outer class. An import of MatteresBean picks one of them,
         * and passing one where the other is expected does not compile, so converting means
         * copying field by field.
         */
        public static class MatteresBean implements Serializable {
             private String matter_name;
             private String category_id;
             private String category_code;
             private String matter_id;
             private String icon;
             private String loginFlag;
             private String detailId;
             private String short_matter_name;
             private String type;
             private String url;
             private String visitFlag;
             private String appname;
             private String matter_icon_url;
             private String category_parent_id;
             private String id;
             /**
              * ROW_ID, sort_code and matter_sort_code are three separate ints, each 0 when unset.
              * Nothing in this class orders entries by any of them.
              */
             private int ROW_ID;
             private int sort_code;
             /**
              * inlineApply, top_flag, serviceObj, openFlag and the other flag fields are Strings,
              * not booleans, so tests must compare text. ServiceMoreNewAdapter does this for its
              * own serviceObj with "1".equals, which also gives false for null.
              */
             private String inlineApply;
             private String top_flag;
             private String serviceObj;
             private String matter_type;
             private String handleWay;
             private String faceHandleFlag;
             private  String openFlag;
             private  int matter_sort_code;
             private  String businessId;

            /**
             * These accessors sit above the category_name field declared below them. Java ignores
             * member order within a class, so moving them changes nothing.
             */
            public String getFaceHandleFlag() {
                return faceHandleFlag;
            }

            public void setFaceHandleFlag(String faceHandleFlag) {
                this.faceHandleFlag = faceHandleFlag;
            }
            /**
             * Shares its name with CategoryParentBean's category_name but is a separate value for
             * each entry, so setting one does not change the other.
             */
            private String category_name;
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
