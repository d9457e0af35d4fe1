package llbt.ccb.dxga.widget.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Utils_2Test {

    /** 分享地址去掉 DXBaseWebViewActivity.getUrl 拼上的用户参数（userid= 起），页面自己的参数留下。 */
    @Test
    public void splitUrlDropsTheUserParameters() {
        assertEquals("https://h/p#/news?id=1", Utils_2.splitUrl("https://h/p#/news?id=1&userid=U1&token=T&phone=138"));
        assertEquals("https://h/p", Utils_2.splitUrl("https://h/p?userid=null&token=null"));
        assertEquals("https://h/p?id=1", Utils_2.splitUrl("https://h/p?id=1"));
    }
}
