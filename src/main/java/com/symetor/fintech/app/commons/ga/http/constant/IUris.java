/*
 * Relative gateway paths that the helpers reach by implementing this interface and naming the
 * constants unqualified; the base host is put before them when the request is sent. Most paths are
 * literals under /gsp or /APPS. Eight are taken from IUrisDx, so those follow whatever IUrisDx
 * defines.
 */
package com.symetor.fintech.app.commons.ga.http.constant;

/**
 * Gateway paths of the commons helpers (relative: BaseApiHelper puts Hosts.getBaseIp() before
 * them). The paths llbt already names are taken from IUrisDx.
 */
@SuppressWarnings("deprecation")
public interface IUris {
    String URL_UC01014 = "/gsp/uc01014";
    String URL_UC10003 = llbt.ccb.dxga.bean.http.constant.IUrisDx.URL_UC10003;
    String URL_UC10004 = "/gsp/uc10004";
    String URL_UC20004 = "/gsp/uc20004";
    String URL_UC70002 = "/gsp/uc70002";
    String URL_UC70010 = "/gsp/uc70010";
    String URL_UC70011 = "/gsp/uc70011";
    String URL_MNG90051 = "/gsp/mng90051";
    String URL_FSX01113 = "/gsp/fsx01113";
    String URL_FSX02005 = "/gsp/fsx02005";
    String URL_FSX03001 = llbt.ccb.dxga.bean.http.constant.IUrisDx.URL_FSX03001;
    String URL_FSX03009 = "/gsp/fsx03009";
    String URL_FSX05001 = llbt.ccb.dxga.bean.http.constant.IUrisDx.URL_FSX05001;
    String URL_FSX05002 = "/gsp/fsx05002";
    String URL_FSX05003 = llbt.ccb.dxga.bean.http.constant.IUrisDx.URL_FSX05003;
    String URL_FSX06001 = "/gsp/fsx06001";
    String URL_FSX06002 = "/gsp/fsx06002";
    String URL_FSX06004 = "/gsp/fsx06004";
    String URL_FSX06006 = "/gsp/fsx06006";
    String URL_FSX06007 = "/gsp/fsx06007";
    String URL_FSX06012 = "/gsp/fsx06012";
    String URL_FSX11002 = "/gsp/fsx11002";
    String URL_FSX11005 = "/gsp/fsx11005";
    String URL_FSX11007 = llbt.ccb.dxga.bean.http.constant.IUrisDx.URL_FSX11007;
    String URL_YYPT12006 = "/gsp/yypt12006";
    /**
     * The local name differs from the IUrisDx name it maps to (URL_REMOVETOKEN here,
     * URL_MY_BILL_RECORDER two lines down), so search by both names when tracing a call.
     */
    String URL_ACCESS_LINK = llbt.ccb.dxga.bean.http.constant.IUrisDx.URL_REMOVETOKEN;
    String URL_PHOTO_UPLOAD = llbt.ccb.dxga.bean.http.constant.IUrisDx.URL_PHOTO_UPLOAD;
    String URL_PAY_DETAILS_SIGNA = llbt.ccb.dxga.bean.http.constant.IUrisDx.URL_MY_BILL_RECORDER;
    /**
     * The /APPS paths below use the same gateway host and envelope as the /gsp ones; only the
     * prefix differs.
     */
    String URL_PAY_SIGNA = "/APPS/pay/signa";
    String URL_PAY_OPN_ACT_CB = "/APPS/pay/opnActCb";
    String URL_SAVE_HABIT = "/APPS/matter/saveHabit";
    String URL_MATTER_VISTOR = "/APPS/matter/vistor";
    String URL_MATTER_SIGHTSEER = "/APPS/matter/sightseer";
    String URL_FACE_AUTH_FIELDS = "/APPS/convoy/faceAuthFields";
    String URL_FACE_VERIFY_QUERY = "/APPS/convoy/faceVerifyQuery";
    String URL_FACE_VERIFY_FUSION = "/APPS/convoy/faceVerifyFusion";
}
