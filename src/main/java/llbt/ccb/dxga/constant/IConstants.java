/*
 * Gives newer pages a single name-to-address table, filled once when the interface is initialised.
 * Most entries copy constants from DataCenter. The agreement and licence guide entries pass fixed
 * addresses through DataCenter.on. The affairs, licence, record and scan entries append a path and
 * an open accessLink query parameter to a base address. getURLForFromTag forwards to DataCenter.
 */
package llbt.ccb.dxga.constant;

import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.base.DataCenter;

/**
 * 新版页面用到的 H5 地址表，按名字取；地址与 DataCenter 中同名常量一致。
 * 表里没有的名字取到 null。
 */
public interface IConstants {

    /**
     * An anonymous HashMap subclass filled in its instance initialiser, so a lookup by name is a
     * plain map get.
     */
    Map<String, String> BASE_URL_COM = new HashMap<String, String>() {
        {
            put("baseIp", DataCenter.baseIp);
            put("baseWebUrl", DataCenter.baseUrl);
            put("ccbLogin", DataCenter.ccbLogin);
            put("baseCcbWebNewsListUrl", DataCenter.baseWebNewsListUrl);
            put("CCB_COLLAGE_URL", DataCenter.CCB_COLLAGE_URL);
            put("HOME_NEWS_PAGE", DataCenter.HOME_NEWS_PAGE);
            put("LOGIN_PERSON_URL", DataCenter.LOGIN_PERSON_URL);
            put("LOGIN_LEGAL_URL", DataCenter.LOGIN_LEGAL_URL);
            // 登录页与关于我们的协议页
            put("USER_AGREEMENT", DataCenter.on("https://web.govportal.example/dist/agreement/user.html"));
            put("PRIVACY_AGREEMENT", DataCenter.on("https://web.govportal.example/dist/agreement/privacy.html"));
            // 电子营业执照：使用指南与授权协议
            put("MANUAL_URL", DataCenter.on("https://web.govportal.example/dist/elecLicense/manual.html"));
            put("MANUAL_AUTHOR_URL", DataCenter.on("https://web.govportal.example/dist/elecLicense/author.html"));
            put("MINE_PAGE_COMMENT", DataCenter.MINE_PAGE_COMMENT);
            put("MINE_PAGE_READ_HISTORY", DataCenter.MINE_PAGE_READ_HISTORY);
            put("MINE_PAGE_ACTIVE", DataCenter.MINE_PAGE_ACTIVE);
            put("MINE_PAGE_ACTIVI_LIST", DataCenter.MINE_PAGE_ACTIVI_LIST);
            // 办事页面：调用处在末尾直接接上临时令牌（access link）
            put("AFFAIRS_PERSONAL_URL", DataCenter.baseUrl + "personalAffairs?accessLink=");
            put("AFFAIRS_CORPORATION_URL", DataCenter.baseUrl + "legalAffairs?accessLink=");
            put("AFFAIRS_APPOINTMENT_URL", DataCenter.baseUrl + "affairsAppointment?accessLink=");
            // Unlike the three entries above, this one builds on DataCenter.URL_MY_AFFAIRS rather
            // than baseUrl.
            put("AFFAIRS_PROGRESS_URL", DataCenter.URL_MY_AFFAIRS + "?accessLink=");
            // 办事页的搜索框；我的证照、我的档案、扫一扫（调用处在末尾接上临时令牌）
            put("SEARCH_URL", DataCenter.baseUrl + "search");
            put("MY_LICENCE_URL", DataCenter.baseUrl + "myLicence?accessLink=");
            put("MY_RECORD_URL", DataCenter.baseUrl + "myRecord?accessLink=");
            put("MY_SCAN_URL", DataCenter.baseUrl + "scanCode?accessLink=");
        }
    };

    /**
     * 给资讯地址加上来源标记 from=directLink
     */
    static String getURLForFromTag(String url) {
        // Delegates entirely to DataCenter.getURLForFromTag, so that method decides the exact
        // change to the address.
        return DataCenter.getURLForFromTag(url);
    }
}
