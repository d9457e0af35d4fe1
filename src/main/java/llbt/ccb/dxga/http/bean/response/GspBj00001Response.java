/*
 * Holds the parsed reply of the /gsp/bj/ggs00001 call. GspBJApiHelper.gspBj00001 names this class
 * as the reply type, and GspBjPresenter casts the success result to it before passing it to its
 * view. The reply is a list of item beans, and each item carries a code, a name, a handling type
 * and a jump address for the front end.
 */
package llbt.ccb.dxga.http.bean.response;

import java.util.List;

/**
 * 政务-随手拍和办事引导-智能分发
 */
public class GspBj00001Response {

    /**
     * Stays null until set, so a reader must check for null before iterating.
     */
    private List<RecommendAndAffairsListBean> dataList;

    public List<RecommendAndAffairsListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<RecommendAndAffairsListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Declared static so that entries can be created without an enclosing GspBj00001Response.
     */
    public static class RecommendAndAffairsListBean {
        /**
         * 事项代码
         */
        private String itemId;
        /**
         * 事项名称
         */
        private String itemName;
        /**
         * 事项处理类型
         */
        private String serviceObject;
        /**
         * 事项跳转地址,用于前段跳转
         */
        private String workUrl;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getServiceObject() {
            return serviceObject;
        }

        public void setServiceObject(String serviceObject) {
            this.serviceObject = serviceObject;
        }

        public String getWorkUrl() {
            return workUrl;
        }

        public void setWorkUrl(String workUrl) {
            this.workUrl = workUrl;
        }
    }
}
