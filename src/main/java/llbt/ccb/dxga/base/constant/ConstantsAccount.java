/*
 * Endpoint URLs for account operations: home data, login and face login, fund registration and
 * signing, bank card and city branch queries, foreign exchange limit and purchase, the menu, the
 * update check and account opening. Each URL is DataCenter.baseIp2 plus a fixed path. As interface
 * fields they are public static final and are computed once, when the interface is first
 * initialized.
 */
package llbt.ccb.dxga.base.constant;

import llbt.ccb.dxga.base.DataCenter;

/**
 * 账户相关接口
 */

public interface ConstantsAccount {
    String URL_UC00001 =  DataCenter.baseIp2+"/gsp/uc00001";               //首页
    String URL_UC00002 =  DataCenter.baseIp2+"/gsp/uc00002";               //我的账户账户

    /**
     * The two login paths sit under /APPS/member/, while every other URL here uses /gsp/.
     */
    String URL_LOGIN   =  DataCenter.baseIp2+"/APPS/member/loginNP";       //登录
    String URL_FACELOGIN   =  DataCenter.baseIp2+"/APPS/member/brushFaceLoginNP";//人脸登陆

    String URL_UC10001 =  DataCenter.baseIp2+"/gsp/uc10001";               //基金注册
    String URL_UC20001 =  DataCenter.baseIp2+"/gsp/uc20001";               //基金签约/解约
    String URL_UC11002 =  DataCenter.baseIp2+"/gsp/uc11002";               //查询签约过的银行卡信息
    String URL_UC10003 =  DataCenter.baseIp2+"/gsp/uc10003";               //购汇查询购汇限额
    String URL_UC20003 =  DataCenter.baseIp2+"/gsp/uc20003";               //购汇
    String URL_UC00003 =  DataCenter.baseIp2+"/gsp/uc00003";               //MSTnq025 菜单接口
    String URL_UC11001 =  DataCenter.baseIp2+"/gsp/uc11001";               //查询市行列表
    String URL_UC99003 =  DataCenter.baseIp2+"/gsp/uc99003";               //检查更新
    String URL_UC01006 =  DataCenter.baseIp2+"/gsp/uc01006";               //开户
}
