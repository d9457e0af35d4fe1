/*
 * Checks Utils.splitUrl on three URLs: everything from userid= onward is cut, along with the ? or
 * & before it, and a URL without it comes back unchanged.
 */
package llbt.ccb.dxga.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    /** 分享地址去掉 DXBaseWebViewActivity.getUrl 拼上的用户参数（userid= 起），页面自己的参数留下。 */
    @Test
    public void splitUrlDropsTheUserParameters() {
        assertEquals("https://h/p#/news?id=1", Utils.splitUrl("https://h/p#/news?id=1&userid=U1&token=T&phone=138"));
        assertEquals("https://h/p", Utils.splitUrl("https://h/p?userid=null&token=null"));
        assertEquals("https://h/p?id=1", Utils.splitUrl("https://h/p?id=1"));
    }
}
