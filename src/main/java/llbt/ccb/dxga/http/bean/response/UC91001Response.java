/*
 * Decoded reply of the uc91001 call: a list of entries, each holding a device's user agent string
 * and its login time as text. The list is null until set.
 */
package llbt.ccb.dxga.http.bean.response;

import java.util.List;

/**
 * 登录设备列表 uc91001 的返回
 */
public class UC91001Response {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One login record. Both fields are plain strings, and the time is not parsed.
     */
    public static class ListBean {

        private String userAgent;
        private String loginTime;

        public String getUserAgent() {
            return userAgent;
        }

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        public String getLoginTime() {
            return loginTime;
        }

        public void setLoginTime(String loginTime) {
            this.loginTime = loginTime;
        }
    }
}
