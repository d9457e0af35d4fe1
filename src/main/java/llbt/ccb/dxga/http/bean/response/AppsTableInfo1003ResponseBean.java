package llbt.ccb.dxga.http.bean.response;

/**
 * /APPS/tabInfo/10003 的返回，调用方只取原始数据
 */
public class AppsTableInfo1003ResponseBean {
}
