/*
 * A serializable paging request: the page to jump to, the records per page and an optional token.
 */
package llbt.ccb.dxga.bean.http.request;

import java.io.Serializable;

public class Fsx60034RequestBean implements Serializable {
    /**
     * Both paging fields are ints, so an unset value is 0, not null. The leading lower-case t
     * gives the accessor names gettPageJump and settPageJump.
     */
    private int tPageJump;//跳转页码
    private int tRecInPage;//页面展示数目
    private String token;//选填。我的预约用于传参。

    public int gettPageJump() {
        return tPageJump;
    }

    public void settPageJump(int tPageJump) {
        this.tPageJump = tPageJump;
    }

    public int gettRecInPage() {
        return tRecInPage;
    }

    public void settRecInPage(int tRecInPage) {
        this.tRecInPage = tRecInPage;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
