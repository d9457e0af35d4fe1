/*
 * Request body for the ggs00001 call, carrying the function and user status strings set by the
 * caller. Nothing is validated here.
 */
package llbt.ccb.dxga.http.bean.request;

/**
 * 智能分发 ggs00001 的请求参数
 */
public class GspBj00001Request {

    private String function;
    private String userStatus;

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
