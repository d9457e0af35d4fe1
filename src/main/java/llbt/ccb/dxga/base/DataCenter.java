/*
 * Holds the app's fixed configuration: service hosts, endpoint URLs, speech SDK parameter strings,
 * category codes, and the logged-in user's info. Every literal that carries a host goes through
 * on(). When the dxga.server property is set, on() swaps that host for the configured address.
 * Most endpoints are built by appending a path to a base field, so they pick up the same host. All
 * of this happens once, during static initialization in declaration order, so later reassigning a
 * public base field does not change strings already built from it. The single instance, from
 * getInstance(), only carries the UserInfo bean.
 */
package llbt.ccb.dxga.base;

import android.content.Context;

import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.utils.GetencodeURIComponent;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

/**
 * Nearly everything here is static and built at class load. The only per-instance state is the
 * user bean.
 */
public class DataCenter {

	/**
	 * Private so that getInstance() is the only way to get an object.
	 */
	private DataCenter() {

	}

	// 启动时读系统属性 dxga.server（如 http://127.0.0.1:8080）：设置后下列所有主机都指向该地址（本机替身服务器），未设置时不变
	private static final String SERVER = System.getProperty("dxga.server");

	public static String on(String url) {
		if (SERVER == null || SERVER.isEmpty()) {
			return url;
		}
		return url.startsWith("http") ? url.replaceFirst("^https?://[^/?#]+", SERVER)
				: url.replaceFirst("^([a-z]+:)?[^/?#]+", "$1" + SERVER.replaceFirst("^https?://", ""));
	}

	/**
	 * Volatile so that the unlocked null check in getInstance() never sees a reference to a
	 * half-constructed object.
	 */
	private static volatile DataCenter instance;
	
	/**
	 * Double-checked locking. The outer check skips the lock once the instance exists. The inner
	 * check, made under the class lock, stops two threads that both saw null from each creating an
	 * object.
	 */
	public static DataCenter getInstance() {
		if (instance == null) {
			synchronized (DataCenter.class) {
				if (instance == null) {
					instance = new DataCenter();
				}
			}
		}
		return instance;
	}
	// 区域编码
	public final static String REGN_CODE = "110115000000";
	// 北京地区代码
	public final static String TENANCY_ID = "110000000000";
	// 个体用户登录链接
	public final static String LOGIN_ADDRESS = on("http://t200renzheng.zhengtoon.com/open/m/login/goUserLogin?client_id=YOUR_CLIENT_ID&redirect_uri=")
			+ on("https://203.0.113.10:8087").replace(":", "%3A") + "/dist/index.html%23/uniform-identity-auth&response_type=code&scope=user_info&state=";
	/**
	 * Only a few fields are final. The rest are public and reassignable, but any value
	 * concatenated from them was fixed when the class initialized.
	 */
	public static final String URL_MOBILE_PARTY= on("http://203.0.113.11/wap_html_wx/login.html");
	/**
	 * Base for the news-redirect and quick-login endpoints below. Those copy this value at
	 * initialization, so assigning a new host here later would not reach them.
	 */
	public static String baseCCbUrlO = on("https://api.u.bankportal.example");// 正式域名
	public static String baseCCbUrlT = on("https://api1.u.bankportal.example");// 测试域名
	public static String HOME_NEWS_PAGE = on("https://m.u.bankportal.example/news/#");// 首页我的资讯
	/**
	 * Host for most "/gsp/..." data-exchange endpoints. It is also copied into baseIp2 and
	 * baseIpOfLicense, so all three hold the same string.
	 */
	public static String baseIp = on("https://zwfw.govportal.example"); //data交互域名
	public static String baseUrl = on("https://web.govportal.example/dist/index.html#/");
	/**
	 * Read when the speech parameter strings below are built. Changing it afterwards does not
	 * alter those strings.
	 */
	public static String chatSdkAPPID = "YOUR_CHAT_SDK_APPID";
	public static String chatSdkORG = "YOUR_CHAT_SDK_ORG";
	//讯飞 SDK token
	public static String chatSdkToken = "YOUR_CHAT_SDK_TOKEN";


	/*********** 首页服务  ***********/
	public static String XCXAppId = "YOUR_MINI_PROGRAM_APPID"; //小程序AppId
	public static String XCXUserName = "YOUR_MINI_PROGRAM_USERNAME";  //小程序原始id
	/**
	 * Copies the already-rewritten baseIp value; the two fields are independent afterwards.
	 */
	public static String baseIp2 = baseIp;
	public static String baseIpOfAPPS = on("https://mobile.govportal.example");
	public static String baseIpOfLicense = baseIp;
	public static String baseIpOfOSS = on("https://download.govportal.example");
	/**
	 * Same string as baseIpOfOSS, so image URLs and object-storage URLs share one host.
	 */
	public static String publicImgBaseIp = baseIpOfOSS;
	/**
	 * Same host literal as baseIpOfAPPS, but kept as a separate field, so the chat endpoints can
	 * diverge from the APPS ones.
	 */
	public static String baseChatIp = on("https://mobile.govportal.example"); //智能问答
	/**
	 * Has no scheme, so on() takes its second branch. With the override set, this becomes plain
	 * "host:port", which is the form the speech parameter strings embed after "url=".
	 */
	public static String chatSdkIp = on("203.0.113.12:11028");//讯飞sdk调用ip

	/**
	 * Same path on the same base as CCB_COLLAGE_URL, so both resolve to an identical string.
	 */
	public static String baseWebNewsListUrl = baseCCbUrlO + "/v1/udp/open/redirect";
	// 快捷登录
	public static String ccbLogin = baseCCbUrlO + "/v1/udp/vaildCodeLogin/loginbytoken";

	/**
	 * Ends in '?', so a query string can be appended with no separator. URL_ORDER_YANGLAO ends in
	 * '&' for the same reason, after its fixed type parameter.
	 */
	public static String URL_MY_BOOKING_RENT = on("https://hybrid.qiye.bankhome.example/brand-new/reservation?");//子女教育门户预定列表
	public static String URL_LEGALSERVICE = on("https://yn.12348.laway.cn/pufa/yunnan/mobile?");//普法维权-普法宣传
	public static String URL_ZCJS = on("http://www.districtgov.example/zwxx/zcwj/zcjd/index.html");//政策解读
	public static String URL_DANGQUN = on("http://admin.dangqun.bankportal.example/mobilemainpageforthirdparty/forZhengWu?");//驿起同行
	public static String URL_ORDER_YANGLAO = on("https://mhealth.bankpension.example/home/occwebc1/access.jsp#/gcEntr?type=A102&");//养老
	public static String URL_HEALTH = on("https://mhealth.bankpension.example/home/occwebc1/district.jsp#/gcEntr?type=A101"); //健康
	public static String URL_MY_BOOKING = on("https://mhealth.bankpension.example/home/occwebc1/access.jsp#/gcEntr?");//我的预定
	public static String URL_MAILBOX = on("http://wx.yn12345.net/checkLogin.html?");//领导信箱
	public static String URL_REFLAT = on("http://wx.yn12345.net/WoYaoFanYing.html?state=WoYaoFanYing");//我也要反映
	public static String URL_WALKING = on("https://web.yn.gov.cn/dist/walking/walking.html");//人民法院服务

	public static String ESAFE_KEY = "8PPrlOYWm4b/JAx2cGVhkmCttrUkW2TZRqeNdaaIh7c1YB2ayxpAi4mvapmmfnAeu7rb0cni6/dyA2HmtifRns2ImzMkmG7+QzqcwNSIII9BX0egweDXXg5twUZhevEcYDGBIdfps5ABRj/6S2ek6yIJN87BpyaGNNJhKjARNJ4oB2ARliHfZnV6yiPjtqm3R0pAbDnRz1DzAa4LVC+z/JKA8bnUm0HfgA9C8z5BCto9EktyMYJoepbC8m09mjOxVG9W4dtFicOna+CvdYTAD7Uz8FIR55TYb2DfIWhVu0OcO5UcCegoHwjdduYqddtimEDD/3V8wNs7XCXZsmbR7YALpwRAHN1q5W1uSrrS44M9Sh9M8KAvDHmT2fUKbxGayjV+OO4XASltVoyK+ZfeeH85PIQ4QXrTfSs3fQqZrga4A6fC4QxY8lfp/79wJr6SXdYDMs5G1Ric3gzWHDx2ijBR0nCKq5tQTuZKhOJ5K1nCI6Nt9QOfXWY/A733qTCYipb0ih1LZUXRTjm5BdMUIzjOVjubxJGl//kJboN5XYbE9N7NNJbYKZgt80zPpvDuRQhyzqD1lQ6weGFOvD67t8ozES2YqSc+GUxo80i5DZhfjldiLj1S/DZczrJcFBeptReFPqU6CiYlfahmlJzzqk+fGJ5XN4LRsZJeUapmHYwhWLWR6ssc3iH9V+Ft3iSb9hDBmkTCmE3K4hQ9nWYSW95zInARzd45fzR+D+kfvDZiORSUqifUxeYMgzKTergy3bb4P0pAyiQuvftkYEOOTfpN1yB1aoAinZgAehygOzpJM8Cyk9+uUz0/JBm3YhAb0u2J6BfDEDZgUmoE2UNdkeYg6Ery2l/gFa656ZQ1o4UR79Mi5SROgbXrESq/evriMLnoLamU7MPGRnKkOqhU5A==";

	public static String LOGIN_PERSON_URL = on("https://bjt.beijing.gov.cn/renzheng/open/m/login/goUserLogin?client_id=YOUR_PERSON_CLIENT_ID&redirect_uri=https%3A%2F%2Fweb.govportal.example%2Fdist%2Findex.html%23%2Funiform-identity-auth&response_type=code&scope=user_info&state=");
	/**
	 * As with LOGIN_PERSON_URL, only the leading authority host is overridable; the encoded
	 * redirect target stays fixed.
	 */
	public static String LOGIN_LEGAL_URL = on("http://yzt.beijing.gov.cn/am/oauth2/authorize?module=BjzwLDAP&response_type=code&client_id=YOUR_LEGAL_CLIENT_ID&scope=cn+uid+idCardNumber+reserve3+extProperties+credenceClass&redirect_uri=https%3a%2f%2fweb.govportal.example%2fyztAuth%2fYZTSSO%2fdist%2findex.html");

	/**
	 * 我的资讯入口
	 */
	public static String MINE_PAGE_COLLECTION = on("https://m.u.bankportal.example/news/#/user/collect");//我的收藏
	/**
	 * These news-page links are hash routes, and on() keeps everything after the host, including
	 * the '#/' fragment. The three that follow carry "from=directLink" directly inside the
	 * fragment.
	 */
	public static String MINE_PAGE_COMMENT = on("https://m.u.bankportal.example/news/#/user/comment?from=directLink");//我的评论
	public static String MINE_PAGE_READ_HISTORY = on("https://m.u.bankportal.example/news/#/user/history?from=directLink");//阅读历史
	public static String MINE_PAGE_ACTIVE = on("https://m.u.bankportal.example/news/#/user/activity?from=directLink");//我的活动
	public static String MINE_PAGE_ACTIVI_LIST = on("https://m.u.bankportal.example/news/#/activity/match/list?from=directLink");//活动列表

	/**
	 * Base that getCCBURL() extends with token and returnurl parameters.
	 */
	public static String CCB_COLLAGE_URL = baseCCbUrlO + "/v1/udp/open/redirect";
	/**
	 * Same value as HOME_NEWS_PAGE; route paths are appended after the trailing '#'.
	 */
	public static String DX_SHARE_URL_HOST = on("https://m.u.bankportal.example/news/#");

	public static String APPKEY = "YOUR_APPKEY";
	public static String SECRET = "YOUR_SECRET";


	/*************************************************************************
	 *************************************************************************
	 ***************************对接数据交换平台接口 **************************
	 *************************************************************************
	 *************************************************************************/
	/**
	 * 根据用户登录信息查询出用户信息（个体登陆）
	 */
	public static final String LOGIN_USERINFO = baseIp + "/gsp/uc10006";
	/**
	 * 根据用户登录信息查询出用户信息（法人登陆）
	 */
	public static final String LOGIN_LEGAL_URSERINFO = baseIp + "/gsp/uc20006";
	/**
	 * 根据用户登录信息查询出用户信息
	 */
	public static String URL_FSX12004 = baseIp + "/gsp/fsx12004";
	// 电子证照
	public static String URL_FSX11014 = baseIp + "/gsp/fsx11014";
	/**
	 * 经营异常数据GET接口
	 */
	public static String URL_MNG60033 = baseIp +"/gsp/mng60033";
	/**
	 * 失信被执行接口
	 */
	public static String URL_MNG60036 = baseIp +"/gsp/mng60036";
	/**
	 * 个人缴费明细答复
	 */
	public static String URL_MNG30052 = baseIp + "/gsp/mng30052";
	/**
	 * Same path as URL_MNG30052, so the two names address one endpoint.
	 */
	public static String URL_PENSION_DETAILS = baseIp + "/gsp/mng30052";
	/**
	 * 个人账户查询信息答复
	 */
	public static String URL_PENSION_ACCOUNT = baseIp + "/gsp/mng30053";

	/**
	 * 通用资质查询接口
	 */
	public static String URL_MNG60042 = baseIp + "/gsp/mng60042";

	/**
	 * 个人总收入信息查询
	 */
	public static String URL_MNG30061 = baseIp + "/gsp/mng30061";


	/**
	 * 个人地方纳税
	 */
	public static String URL_MNG90051 = baseIp + "/gsp/mng90051";


	/**
	 *  建设工程审批信息答复接口
	 */
	public static String URL_MNG80110 = baseIp + "/gsp/mng80110";


	/**
	 * 出具畜禽运输证明信息服务答复接
	 */
	public static String URL_MNG19036 =baseIp + "/gsp/mng19036";
	/**
	 * 出具县域内乡村特色产业规划的答复接
	 */
	public static String URL_MNG19040 = baseIp + "/gsp/mng19040";

	/**
	 * 个人与单位信息查询
	 */
	public static String URL_MNG30063 = baseIp + "/gsp/mng30063";
	/**
	 * 【税务】发票核查
	 */
	public static String URL_MNG19021 = baseIp + "/gsp/mng19021";
	/**
	 * 【税务】上传财务会计报告（多笔）
	 */
	public static String URL_MNG30050 = baseIp + "/gsp/mng30050";
	/**
	 * 【商务】招商引资备案登记
	 */
	public static String URL_MNG60019 = baseIp + "/gsp/mng60019";
	/**
	 * 【交通运输】机动车上牌
	 */
	public static String URL_MNG90056 = baseIp + "/gsp/mng90056";

	/**
	 * 通用查询所有用户协议变更
	 */
	public static String URL_MNG80050 = baseIp + "/gsp/mng80050";

	/**
	 * 【食药监】证照
	 */
	public static String URL_MNG17004 = baseIp + "/gsp/mng17004";
	/**
	 * 【税务】个人自行申报的个税扣除
	 */
	public static String URL_MNG30049 = baseIp + "/gsp/mng30049";
	/**
	 * 【商务】招商引资查询授权书获取
	 */
	public static String URL_MNG60018 = baseIp + "/gsp/mng60018";


	/**
	 * CY0001：个人注册
	 */
	public static String URL_FSX01001 = baseIp + "/gsp/fsx01001";
	// CY0002：个人登录
	public static String URL_FSX01002 = baseIp + "/gsp/fsx01002";
	/**
	 * CY0003：查询个人用户基本信息
	 */
	public static String URL_FSX01003 = baseIp + "/gsp/fsx01003";
	/**
	 * CY0004：经办人修改信息
	 */
	public static String URL_FSX01004 = baseIp + "/gsp/fsx01004";
	/**
	 * CY0008：查询用户标签
	 */
	public static String URL_FSX01008 = baseIp + "/gsp/fsx01008";
	/**
	 * CY0010：查询用户已授权信息
	 */
	public static String URL_FSX01010 = baseIp + "/gsp/fsx01010";
	/**
	 * CY0011：删除授权
	 */
	public static String URL_FSX01011 = baseIp + "/gsp/fsx01011";
	/**
	 * CY0014：发送手机验证码接口
	 */
	public static String URL_FSX01014 = baseIp + "/gsp/fsx01014";
	/**
	 * CY0015：效验手机验证码接口
	 */
	public static String URL_FSX01015 = baseIp + "/gsp/fsx01015";
	/**
	 * Built like the documented fsx codes above: baseIp plus "/gsp/" plus the lowercase code.
	 */
	public static String URL_FSX01018 = baseIp + "/gsp/fsx01018";
	public static String URL_FSX01024 = baseIp + "/gsp/fsx01024";

	// 联系人
	public static String URL_CONTACT_LIST = baseIp + "/gsp/fsx01031";
	/**
	 * Contact add, update and delete use consecutive codes after the list code fsx01031.
	 */
	public static String URL_CONTACT_ADD = baseIp + "/gsp/fsx01032";
	public static String URL_CONTACT_UPDATE = baseIp + "/gsp/fsx01033";
	public static String URL_CONTACT_DEL = baseIp + "/gsp/fsx01034";

	/**
	 * CY0019：实名认证
	 */
	public static String URL_FSX02001 = baseIp + "/gsp/fsx02001";
	/**
	 * CY0020：拍取身份证后信息识别
	 */
	public static String URL_FSX02002 = baseIp + "/gsp/fsx02002";
	/**
	 * CY0021：添加身份证认证信息
	 */
	public static String URL_FSX02003 = baseIp + "/gsp/fsx02003";
	/**
	 * CY0022：查询实名认证状态
	 */
	public static String URL_FSX02004 = baseIp + "/gsp/fsx02004";
	/**
	 * CY0023：修改实名认证
	 */
	public static String URL_FSX02005 = baseIp + "/gsp/fsx02005";

	/**
	 * CY0025：智能排序
	 */
	public static String URL_FSX03001 = baseIp + "/gsp/fsx03001";
	/**
	 * CY0029：用户搜索统计
	 */
	public static String URL_FSX03005 = baseIp + "/gsp/fsx03005";
	/**
	 * CY0030：点击数统计
	 */
	public static String URL_FSX03006 = baseIp + "/gsp/fsx03006";
	/**
	 * CY0031：搜索词和搜索语义结果统计
	 */
	public static String URL_FSX03007 = baseIp + "/gsp/fsx03007";
	/**
	 * CY0033：热词统计
	 */
	public static String URL_FSX03009 = baseIp + "/gsp/fsx03009";
	/**
	 * CY0034：热搜词查询
	 */
	public static String URL_HOTSEARCH = baseIp + "/gsp/fsx03010";
	/**
	 * CY0035：搜索查询
	 */
	public static String URL_SEARCH = baseIp + "/gsp/fsx03011";

	// 帮助
	/**
	 * 新增帮助信息：CY0040
	 */
	public static String URL_ADDRASS_ADD = baseIp + "/gsp/fsx04001";
	/**
	 * 修改帮助信息：CY0041
	 */
	public static String URL_ADDRASS_UPDATE = baseIp + "/gsp/fsx04002";
	/**
	 * 删除帮助信息：CY0042
	 */
	public static String URL_ADDRASS_DEL = baseIp + "/gsp/fsx04003";
	/**
	 * 查询帮助信息：CY0043
	 */
	public static String URL_ADDRASS_LIST = baseIp + "/gsp/fsx04004";

	/**
	 * CY0047：基础模块版本检查
	 */
	public static String URL_FSX05001 = baseIp + "/gsp/fsx05001";
	/**
	 * CY0059：编辑发布我的生活
	 */
	public static String URL_EDIT_MY_DISTRIBUTE = baseIp + "/gsp/fsx06001";
	/**
	 * CY0060：发布我的生活
	 */
	public static String URL_WANT_TO_DISTRIBUTE = baseIp + "/gsp/fsx06002";
	/**
	 * CY0062：查询快照列表
	 */
	public static String URL_SNAPSHOT = baseIp + "/gsp/fsx06004";
	/**
	 * CY0064：取消赞
	 */
	public static String URL_CANCEL_ZANG = baseIp + "/gsp/fsx06006";
	/**
	 * Sits between the cancel-like (fsx06006) and life-detail (fsx06008) codes in the same fsx06
	 * series.
	 */
	public static String URL_DELETE_MY_DISTRIBUTE = baseIp + "/gsp/fsx06007";
	/**
	 * CY0068：查询生活详情
	 */
	public static String URL_GOOD_LIFE_DETAIL = baseIp + "/gsp/fsx06008";
	/**
	 * CY0070：查询评论列表
	 */
	public static String URL_FSX06010 = baseIp + "/gsp/fsx06010";
	/**
	 * CY0072：赞信息查询
	 */
	public static String URL_ZANG = baseIp + "/gsp/fsx06012";
	/**
	 * CY0073：我的发布及点赞列表
	 */
	public static String URL_MY_DISTRIBUTE = baseIp + "/gsp/fsx06013";
	/**
	 * CY0081：找Bug
	 */
	public static String URL_FIND_BUG = baseIp + "/gsp/fsx06021";
	/**
	 * CY0092：快照详情
	 */
	public static String URL_FSX60034 = baseIp + "/gsp/fsx06034";
	/**
	 * 获取轮播图
	 */
	public static String URL_FSX11005 = baseIp + "/gsp/fsx11005";
	/**
	 * 首页升级弹框
	 */
	public static String URL_FSX11011 = baseIp + "/gsp/fsx11011";

	/**
	 * 获取公共服务
	 */
	public static String URL_FSX14001 = baseIp + "/gsp/fsx14001";

	/**
	 * 获取公共服务
	 */
	public static String URL_FSX14002 = baseIp + "/gsp/fsx14002";

	/**
	 * 图片识别
	 */
	public static String URL_IMAGE_CLASSIFY = baseIp + "/aip/uploadimgobjclassify";
	/**
	 * 获取单点登录链接
	 */
	public static String URL_REMOVETOKEN = baseIp + "/auth/crtAccessLinkForUserTmp";

	/**
	 * 安康资讯地址
	 */
	public static String URL_AK = on("http://www.ankang.gov.cn");
	/**
	 * Final, yet built from the non-final URL_AK; its value is fixed from URL_AK as it stood at
	 * class initialization.
	 */
	public static final String URL_AK_NEWS = URL_AK + "/api/App/GetContentList";

	/**
	 * Every "/APPS/..." endpoint in this group sits on baseIpOfAPPS, the separate mobile host, not
	 * on baseIp.
	 */
	public static String URL_THOUSAND = baseIpOfAPPS + "/APPS/matter/thousand";//便民服务
	public static String URL_SAVEHABIT = baseIpOfAPPS + "/APPS/matter/saveHabit";//模块点击量及个人便民常用量统计
	public static String URL_NAVIGATION = baseIpOfAPPS + "/APPS/matter/navigation";//导航
	public static String URL_Guides = baseIpOfAPPS + "/APPS/matter/toObtainUrl";//收藏导办
	public static String URL_RANK = baseIpOfAPPS + "/APPS/member/rank";//个人排行榜
	public static String URL_PAY = baseIpOfAPPS + "/APPS/pay/signa";//签约、发起缴费等
	public static String URL_MY_BILL_RECORDER = baseIpOfAPPS + "/APPS/pay/payDetailsSigna";//我的账单/缴费记录 信息列表
	/**
	 * The image-upload endpoint on the APPS host. Object storage, below, uses the OSS host
	 * instead.
	 */
	public static String URL_PHOTO_UPLOAD = baseIpOfAPPS + "/APPS/storage/imageUpload";//图片上传
	//对象存储接口
	public static String UploadUrl = baseIpOfOSS + "/image-service/uploadImage?bucketId=GSP_PRIVATE&ObjNm=";//存储
	/**
	 * Ends with "ObjNm=", so the object name is appended directly. Bucket and app id are fixed
	 * query parameters before it.
	 */
	public static String DownloadUrl = baseIpOfOSS + "/image-service/downloadImage?bucketId=GSP_PRIVATE&C-App-Id=GSP_APP_001&ObjNm=";//读取

	/**
	 * h5 页面 icon
	 **/
	public static String DOWNLOAD_BASE_URL = baseIpOfOSS + "/image-service/downloadImage?";//图片载体
	/**
	 * baseUrl ends with "#/", so each route name here lands inside the hash fragment, e.g.
	 * "backlog" gives ".../dist/index.html#/backlog".
	 */
	public static String URL_MY_WAITING_AFFAIRS = baseUrl + "backlog";//待办事项
	public static String URL_MY_AFFAIRS = baseUrl + "myBusinessList";//我的事项
	public static String URL_MONITOR_OFFICE_HALL = baseUrl + "affairsMonitorOfficeHall";//办事大厅监控
	public static String URL_OPINION_ANALYZE = baseUrl + "focusOpinionLivehoodAnalyze";//网络舆情监测
	/**
	 * Ends with "id=", so the snapshot id is appended straight after it.
	 */
	public static String URL_SNAPSHOT_DETAIL_PFEFIX = baseUrl + "convenientDetail?id=";//生活快照详情-白名单功能
	// 公共话题
	public static String URL_PUBLIC_TALK = baseUrl + "socialHotpoint";

	/**
	 * Further hash routes of the same web page, built the same way from baseUrl.
	 */
	public static String URL_MY_EXPRESS = baseUrl + "MyExpress";//我的快递
	public static String URL_MESSAGE_LIST = baseUrl + "leavemessageList";//留言列表
	public static String URL_GOV = baseUrl + "leavemessage";//我要留言
	public static String URL_EXPRESSS_DELIVERY = baseUrl + "ExpressDelivery";//寄件流程
	public static String URL_AROUND_ME = baseUrl + "aroundMe";//附近搜索

	/**
	 * Unlike its neighbours, this is a "/gml/" service path on baseIp, not a page route. The
	 * detail page on the next line is a baseUrl route.
	 */
	public static String URL_AROUND_WORKDETAIL = baseIp + "/gml/matterindex10001";//办事详情待办列表
	public static String URL_AROUND_WORKDETAIL_DETIAL = baseUrl + "companionPageOne";//陪办详情




	/**************************************************************************
	 ************************ * * * * * * * * * * * * * * * * * * * * * * * * **
	 ***************************** 电子证照新接口 *****************************
	 * * * * * * * * * * * * * * * * * * * * * * * * ************************
	 ******************************************************************************/
	/**
	 * 凭证列表
	 */
	public static String URL_LICENSE_LIST = baseIpOfLicense + "/elms/api/getlicenseinfo";
	/**
	 * 凭证新增
	 */
	public static String URL_LICENSE_ADD = baseIpOfLicense + "/elms/api/saveDtypeLicenseData";
	/**
	 * 凭证删除
	 */
	public static String URL_LICENSE_DEL = baseIpOfLicense + "/elms/api/setLicenseInvalid";
	/**
	 * 凭证查询
	 */
	public static String URL_LICENSE_QUERY = baseIpOfLicense + "/elms/api/licenseviewpath";
	/**
	 * Ends with "oid=", so the identifier is appended directly.
	 */
	public static String URL_LICENSE_QUERY_new = baseIpOfLicense + "/elms/api/licenseViewPathCheckToken?oid=";//凭证查询 满足E证通登录的情况
	/**
	 * 凭证类别
	 */
	public static String URL_LICENSE_TYPE_LIST = baseIpOfLicense + "/elms/api/getDLicenseType";

	/**
	 * 一件事场景列表
	 */
	public static String URL_FSX04005 = baseIp + "/gsp/fsx04005";
	/**
	 * 一件事根据场景id查询事项列表
	 */
	public static String URL_FSX04006 = baseIp + "/gsp/fsx04006";
	/**
	 * 一件事流程详情
	 */
	public static String URL_FSX04007 = baseIp + "/gsp/fsx04007";
	/**
	 * 推荐一件事场景
	 */
	public static String URL_FSX04010 = baseIp + "/gsp/fsx04010";
	/**
	 * 一事办
	 */
	public static String URL_FSX14003 = baseIp + "/gsp/fsx14003";

	/**
	 * 类别参数
	 */
	public static String TYPE_BANSHI = "00";
	/**
	 * Category codes are two-digit strings, continuing TYPE_BANSHI's "00" up to "04"; compare them
	 * as strings, not numbers.
	 */
	public static String TYPE_ZHINAN = "01";
	public static String TYPE_ZHENGCE = "02";
	public static String TYPE_YINGYONG = "03";
	public static String TYPE_ZIXUN = "04";

	/***************************************************************************
	 * * * * * * * * * * * * * *************SpeechRecognizer 语义参数************* * * * * * * * * * * * * * * * * * * * * * * *
	 **************************************************************************/
	
	public static String ChatSpeechRecognizer_Param = "appid=" + chatSdkAPPID + "," +
			                                          "url=" + chatSdkIp + "," +
			                                          "svc=iatnlp," +
			                                          "auf=audio/L16;rate=16000," +
			                                          "mi=160," +
			                                          "aue=raw," +
			                                          "output=pcm," +
			                                          "type=1," +
			                                          "uid=660Y5r," +
			                                          "extend_params={\"params\":\"org="+ chatSdkORG +",username=1001,token=" + chatSdkToken +",ability=ab_atsnlp\"}";
	/**
	 * A comma-separated key=value list like the recognizer string above. The url entry takes
	 * chatSdkIp, so it follows the server override as scheme-less host:port. extend_params holds a
	 * quoted value with its own comma-separated items, including the token.
	 */
	public static String ChatSpeechSynthesizer_Param = "engine_type=cloud,svc=tts,uid=660Y5r,aue=raw,vid=65040,url=" + chatSdkIp + "," +
														 "appid=" + chatSdkAPPID +","+
														 "auf=4,"+
														 "output=pcm,"+ 
														 "extend_params={\"params\":\"spd=100,area=anhui,ability=ab_tts,token=" + chatSdkToken +"\"}";
	
	/**
	 * 获取权限列表
	 */
	public static String URL_FSX05003 = baseIp + "/gsp/fsx05003";

	/**
	 * 获取一事办状态
	 */
	public static String URL_FSX11002 = baseIp + "/gsp/fsx11002";
	/**
	 * 一事办保存到redis
	 */
	public static String URL_FSX04008 = baseIp + "/gsp/fsx04008";
	/**
	 * 一事办查询订单状态
	 */
	public static String URL_FSX04009 = baseIp + "/gsp/fsx04009";
	/**
	 * 获取HTML材料列表
	 */
	public static String URL_FSX11007 = baseIp + "/gsp/fsx11007";
	/**
	 * 获取自定义图标接口
	 */
	public static String URL_FSX01006 = baseIp + "/gsp/fsx01006";
	/**
	 * 搜索联想词
	 */
	public static String URL_FSX01005 = baseIp + "/gsp/fsx01005";
	/**
	 * 获取角标字段接口 （CY0075）
	 */
	public static String URL_FSX05002 = baseIp + "/gsp/fsx05002";
	
	/**************************************************************************
	 * * * * * * * * * * * * **** ****** 首页数量统计相关 ***** * * * * *
	 * * * ****** ******* ****** *********
	 *******************************************************************************/
	public static String URL_VISTOR 	=	baseIp + "/APPS/matter/vistor";		//首页点击量
	
	/**
	 * Built on baseIp, though the other "/APPS/" endpoints use baseIpOfAPPS. The two hosts differ,
	 * so this login call goes to the data-exchange host.
	 */
	public static String URL_LOGIN 	=	baseIp + "/APPS/member/login";		//登录接口

	// 智能问答
	public static String URL_QASRV_CHAT = baseChatIp + "/qa-service/qaSrv/chat";//获取提问、答复列表
	/**
	 * All chat question-and-answer endpoints share baseChatIp and the "/qa-service/qaSrv/" prefix.
	 */
	public static String URL_QASRV_REGISTER = baseChatIp + "/qa-service/qaSrv/register";//注册接口
	public static String URL_QASRV_GETHOTWORDLIST = baseChatIp + "/qa-service/qaSrv/getHotWordList";//获取热点关键词列表
	public static String URL_QASRV_GETHOTQUESTIONLIST = baseChatIp + "/qa-service/qaSrv/getHotQuestionList";//获取热点问题列表
	public static String URL_QASRV_SAVEUSERSATISFACTION = baseChatIp + "/qa-service/qaSrv/saveUserSatisfaction";//保存答复满意度
	public static String URL_QASRV_LOGOUT = baseChatIp + "/qa-service/qaSrv/logout";//登出接口

	/**
	 * Starts as a fresh UserInfo, so getBean() returns non-null until setBean is passed null.
	 */
	public UserInfo bean = new UserInfo();

	/**
	 * Returns the held object itself, so changes made through it are seen by every later caller of
	 * getBean().
	 */
	public UserInfo getBean() {
		return bean;
	}

	public void setBean(UserInfo bean) {
		this.bean = bean;
	}

	/**
	 * 拼接带令牌的跳转 url
	 * @param context
	 * @param returnurl : 需要加载的html地址
	 * @return
	 */
	public static String getCCBURL(Context context, String returnurl){
		// Result has the form CCB_COLLAGE_URL + "?token=" + stored token + "&returnurl=" + encoded
		// target. The token is appended as read from SharedPreferencesUtils, with no encoding.
		// returnurl goes through GetencodeURIComponent and is placed last, as the final query
		// value.
		return DataCenter.CCB_COLLAGE_URL + "?token=" + SharedPreferencesUtils.getInstance(context).getBlankToken() +
				"&returnurl=" + GetencodeURIComponent.encodeURIComponent(returnurl);
	}

	/**
	 * Picks the separator by whether a '?' already appears anywhere in url: "a/b" gives
	 * "a/b?from=directLink" and "a/b?x=1" gives "a/b?x=1&from=directLink". A hash route with no
	 * '?', such as ".../news/#/user/collect", gets the parameter inside its fragment. A null url
	 * throws NullPointerException.
	 */
	public static String getURLForFromTag(String url){
		return url.contains("?") ? url + "&from=directLink" : url + "?from=directLink";
	}
}
