package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

//获取当前用户信息

public interface IGetUserInfoView extends IGAHttpView {
}
