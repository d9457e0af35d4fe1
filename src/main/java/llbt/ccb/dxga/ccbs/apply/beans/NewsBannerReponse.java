package llbt.ccb.dxga.ccbs.apply.beans;

import llbt.ccb.dxga.bean.http.response.Fsx60034ReponseBean;

/**
 * 首页新闻和轮播图的返回数据，与 fsx06034 的返回 Fsx60034ReponseBean 相同
 */
public class NewsBannerReponse extends Fsx60034ReponseBean {
}
