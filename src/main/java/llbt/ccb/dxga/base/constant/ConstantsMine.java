/*
 * Endpoint URLs for the mine section, grouped by flow: binding, unbinding, smart recovery of a
 * binding, and checks before closing an account. Each value joins DataCenter.baseIp2 with a /gsp/
 * path when the interface is initialized. The URLs therefore keep the host value seen at that
 * moment, and changing the host means changing DataCenter.
 */
package llbt.ccb.dxga.base.constant;

import llbt.ccb.dxga.base.DataCenter;

/**
 * 我的相关
 */

public interface ConstantsMine {
    //绑定
    String URL_UC01005 =  DataCenter.baseIp2+"/gsp/uc01005";               // 查询绑定信息
    String URL_UC10015 =  DataCenter.baseIp2+"/gsp/uc10015";               //绑定请求验证码
    String URL_UC10102 =  DataCenter.baseIp2+"/gsp/uc10102";               //上传身份证信息
    String URL_UC10101 =  DataCenter.baseIp2+"/gsp/uc10101";               //认证：发送银行卡号 发送验证码
    String URL_UC10103 =  DataCenter.baseIp2+"/gsp/uc10103";               //认证：确认银行卡号和验证码
    String URL_UC20015 =  DataCenter.baseIp2+"/gsp/uc20015";               // 绑定
    //解绑
    String URL_UC10004 =  DataCenter.baseIp2+"/gsp/uc10004";               // 申请解绑
    /**
     * Apply (uc10004) and confirm (uc20004) differ only in the leading digit of the code, the same
     * pairing that uc10015 and uc20015 show for binding.
     */
    String URL_UC20004 =  DataCenter.baseIp2+"/gsp/uc20004";               //解绑
    //智能找回绑定
    String URL_UC99001 =  DataCenter.baseIp2+"/gsp/uc99001";               //输入账号、银行卡 点击找回
    String URL_UC99002 =  DataCenter.baseIp2+"/gsp/uc99002";               //检查余额
    String URL_UC99004 =  DataCenter.baseIp2+"/gsp/uc99004";               //付款
    String URL_UC99008 =  DataCenter.baseIp2+"/gsp/uc99008";               //验证码 和短信
    String URL_UC99005 =  DataCenter.baseIp2+"/gsp/uc99005";               //二维码扫描
    //检查销户
    String URL_UC99006 =  DataCenter.baseIp2+"/gsp/uc99006";               //出现填E币帐号 或者 E币帐号身份证不对
    String URL_UC99007 =  DataCenter.baseIp2+"/gsp/uc99007";               // E币检查账户是否能注销
}
