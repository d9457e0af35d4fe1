/*
 * Collects relative request paths as String constants in one interface, marked @Deprecated so code
 * still referring to it gets compiler deprecation warnings.
 */
package llbt.ccb.dxga.bean.http.constant;

@Deprecated
public interface IUrisDx {
    /**
     * Interface fields are implicitly public static final compile-time constants, so referencing
     * classes copy the values when compiled; a changed path takes effect only once those classes
     * are recompiled.
     */
    String URL_MY_BILL_RECORDER = "/APPS/pay/payDetailsSigna";
    String URL_UC10003 = "/gsp/uc10003";
    String URL_RANK = "/APPS/member/rankNP";//排名
    String URL_PHOTO_UPLOAD = "/APPS/storage/imageUpload";
    String URL_REMOVETOKEN = "/auth/crtAccessLinkForUserTmp";
    String URL_UC20006 = "/gsp/uc20006";
    String URL_UC20003 = "/gsp/uc20003";
    String URL_UC10006 = "/gsp/uc10006";
    String URL_UC10101 = "/gsp/uc10101";
    String URL_ADDRASS_LIST = "/gsp/fsx04004";//地址簿列表
    String URL_ADDRASS_ADD = "/gsp/fsx04001";//新增地址
    String URL_ADDRASS_DEL = "/gsp/fsx04003";//删除地址
    String URL_ADDRASS_UPDATE = "/gsp/fsx04002";//修改地址
    String URL_FSX05001="/gsp/fsx05001";
    String URL_FSX05003="/gsp/fsx05003";
    String URL_FSX12004="/gsp/fsx12004";
    String URL_FSX04005="/gsp/fsx04005";
    String URL_FSX04008="/gsp/fsx04008";
    String URL_FSX03001 = "/gsp/fsx03001";
    String URL_FSX11007 = "/gsp/fsx11007";
    String URL_FSX03005 = "/gsp/fsx03005";
    String URL_FSX03006 = "/gsp/fsx03006";
    String URL_FSX03007 = "/gsp/fsx03007";
    String URL_GLD01106="/gsp/gld01106";
    String URL_FSX60034="/gsp/fsx06034";
    String URL_FSX03010="/gsp/fsx03010";
    String URL_FSX03011="/gsp/fsx03011";

}
