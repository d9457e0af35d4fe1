// Stands in for the app's government-services server (gateway /gsp/*, /APPS/*, /auth/*, /elms/api/*, /image-service/*, /qa-service/*, SSO login page): an in-process HTTP server on 127.0.0.1.
package govserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import llbt.ccb.dxga.base.DataCenter;

/**
 * 替身服务器：每个接口一个处理器，按业务分组（账户、内容与搜索、个人中心、随手拍、证照、图片、智能问答）。
 * 答复一律由请求与已存状态得出：账户先注册再凭密码或本服务发出的短信验证码登录，登录发令牌，需登录的接口凭令牌；
 * 列表返回之前请求存入的记录。外层报文为网关格式 {C-API-Status, C-Response-Code, C-Response-Desc, C-Response-Body}，
 * 出错时 C-API-Status 为 "01"，描述为 "[ERRORCODE=码] [信息]"；令牌缺失或失效时为应用识别的 AuthFilter 文本。
 * 种子数据 seed.json 先从类路径（与本类同包）读取，没有时读 -Dgovserver.seed 或 stubs/govserver/seed.json。
 */
public class GovServer {
    private static final String EXPIRED = "AuthFilter occur Exception : dynamic password for user incorrect or expired";

    private final JSONObject seed = loadSeed();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> needLogin = new HashMap<>();
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();      // loginNo -> 账户
    private final Map<String, String> tokens = new ConcurrentHashMap<>();         // 令牌 -> loginNo
    private final Map<String, String> links = new ConcurrentHashMap<>();          // 临时令牌(access link) -> loginNo
    private final Map<String, String> tickets = new ConcurrentHashMap<>();        // SSO 票据 -> loginNo
    private final Map<String, String> codes = new ConcurrentHashMap<>();          // 手机号 -> 已发出的短信验证码
    private final java.util.Set<String> checked = ConcurrentHashMap.newKeySet();  // fsx01015 验过短信验证码的手机号
    private final Map<String, List<JSONObject>> lists = new ConcurrentHashMap<>(); // "区域:用户id" -> 记录
    private final Map<String, Integer> searches = new ConcurrentHashMap<>();      // 搜索词 -> 次数
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();          // 对象名 -> 图片
    private final AtomicLong seq = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private String base;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** 业务错误，按应用的错误格式答复。 */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** 不套网关外层的答复（页面、图片、跳转、问答报文）。 */
    static final class Raw {
        final int status;
        final String type;
        final byte[] data;
        final String location;

        Raw(int status, String type, byte[] data, String location) {
            this.status = status;
            this.type = type;
            this.data = data;
            this.location = location;
        }
    }

    static final class Req {
        HttpExchange ex;
        JSONObject all = new JSONObject();
        JSONObject body = new JSONObject();
        JSONObject comm = new JSONObject();
        Map<String, String> form = new HashMap<>();
        List<byte[]> parts = new ArrayList<>();
        JSONObject user;
        String token;

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** 第一个非空的字段（报文体、表单、查询串，名字不分大小写）。 */
        String s(String... names) {
            for (String n : names) {
                for (Map<String, ?> m : new Map[]{body, form}) {
                    for (Map.Entry<String, ?> e : m.entrySet()) {
                        if (e.getKey().equalsIgnoreCase(n) && e.getValue() != null && !"".equals(String.valueOf(e.getValue()))) {
                            return String.valueOf(e.getValue());
                        }
                    }
                }
            }
            return "";
        }

        int page() {
            String p = comm.getString("tPageJump");
            return num(p != null && !p.isEmpty() ? p : s("tPageJump", "pageNum", "PAGE_JUMP"), 1);
        }

        int size() {
            String p = comm.getString("tRecInPage");
            return num(p != null && !p.isEmpty() ? p : s("tRecInPage", "pageSize", "REC_IN_PAGE"), 10);
        }

        String uid() {
            return user.getString("userId");
        }
    }

    public GovServer() {
        account();
        content();
        personal();
        posts();
        licences();
        images();
        chat();
        pages();
    }

    // ---------------------------------------------------------------- 启停

    /** 在 127.0.0.1 的 port 上启动；0 取任一空闲端口。 */
    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        base = "http://127.0.0.1:" + port();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** 本服务最近向该手机号发出的短信验证码（真服务器以短信发出）。 */
    public String smsCode(String mobile) {
        return codes.get(mobile);
    }

    /**
     * 预约系统（婚姻登记、出入境证件、办税、投资审批）办成一个预约，记入该用户名下（本替身没有这些预约页面）：
     * type 为 rsrvtn_type，状态 "2" 预约成功，预约日期为 day（毫秒）。返回预约 id。
     */
    public String book(String loginNo, String type, String matter, long day) {
        String id = String.valueOf(seq.incrementAndGet());
        JSONArray detail = new JSONArray();
        detail.add(new JSONObject().fluentPut("lable", "预约事项").fluentPut("value", matter));
        detail.add(new JSONObject().fluentPut("lable", "预约时间").fluentPut("value", ""));
        detail.add(new JSONObject().fluentPut("lable", "预约号").fluentPut("value", "YY" + id));
        list("orders", user(loginNo).getString("userId")).add(new JSONObject().fluentPut("ID", id).fluentPut("MATTER_NAME", matter)
                .fluentPut("rsrvtn_type", type).fluentPut("RSRVTN_STATUS", "2").fluentPut("RSRVTN_DT", String.valueOf(day))
                .fluentPut("RSRVTN_NO", "YY" + id).fluentPut("RSRVTN_DETAIL", detail.toJSONString())
                .fluentPut("ADD_TIME", System.currentTimeMillis()).fluentPut("MEMBER_ID", user(loginNo).getString("userId")));
        return id;
    }

    /** 管理端发布一个安卓版本（版本号为整数的 versionCode）：此后 fsx05003 最先答复它。 */
    public void release(String version, String content, String mustFlag) {
        seed.getJSONArray("app").add(0, new JSONObject().fluentPut("OPERATION_SYSTEM", "00").fluentPut("APP_VERSION", version)
                .fluentPut("UPDATE_CONTENT", content).fluentPut("MUST_UPDATE_FLAG", mustFlag).fluentPut("URL", "/download/app.apk"));
    }

    /** 启动入口：参数为端口（缺省 8080），应用以 -Ddxga.server=http://127.0.0.1:端口 指向本服务。 */
    public static void main(String[] args) throws IOException {
        GovServer server = new GovServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("govserver: " + server.base);
    }

    // ---------------------------------------------------------------- 分发

    private void route(String path, boolean login, Handler handler) {
        routes.put(path, handler);
        needLogin.put(path, login);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        Object out;
        try {
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new Fail("XSSGW0010404", "接口不存在：" + path);
            }
            Req r = read(ex);
            if (path.contains("gsp/fsx06034") || path.contains("gsp/fsx12004")) {
                checkSignature(r);
            }
            r.token = token(r.header("C-Dynamic-Password-Foruser"));
            String no = r.token == null ? null : tokens.get(r.token);
            r.user = no == null ? null : users.get(no);
            if (needLogin.get(path) && r.user == null) {
                out = envelope("01", "XSSGW0010003", EXPIRED, "");
            } else {
                out = handler.handle(r);
                if (!(out instanceof Raw)) {
                    // 业务体自带 status（如 fsx06002 的 "01" 敏感词）时不再加 Status：bean 按名字不分大小写取值
                    if (out instanceof JSONObject && !((JSONObject) out).containsKey("Status") && !((JSONObject) out).containsKey("status")) {
                        ((JSONObject) out).put("Status", "00");
                    }
                    out = envelope("00", "000000000000", "Success", out);
                }
            }
        } catch (Fail f) {
            out = envelope("01", f.code, "[ERRORCODE=" + f.code + "] [" + f.getMessage() + "]", "");
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope("01", "999999999999", "[ERRORCODE=999999999999] [" + e + "]", "");
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json;charset=utf-8", JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8), null);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        if (raw.location != null) {
            ex.getResponseHeaders().set("Location", raw.location);
        }
        ex.sendResponseHeaders(raw.status, raw.data.length == 0 ? -1 : raw.data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.data);
        }
    }

    private static JSONObject envelope(String status, String code, String desc, Object body) {
        return new JSONObject(true).fluentPut("C-API-Status", status).fluentPut("C-Response-Code", code)
                .fluentPut("C-Response-Desc", desc).fluentPut("C-Response-Body", body);
    }

    /** 读报文：JSON 报文体（加密的先解密）、表单、多段上传、查询串。 */
    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        parseQuery(ex.getRequestURI().getRawQuery(), r.form);
        byte[] data = readAll(ex.getRequestBody());
        String type = r.header("Content-Type");
        if (type.startsWith("multipart/")) {
            multipart(data, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(data, StandardCharsets.UTF_8), r.form);
        } else {
            String text = new String(data, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty() && !text.startsWith("{")) {
                text = decrypt(text);
            }
            if (text != null && text.startsWith("{")) {
                r.all = JSON.parseObject(text);
            }
        }
        Object comm = r.all.get("txnCommCom");
        Object body = r.all.get("txnBodyCom");
        r.comm = comm instanceof JSONObject ? (JSONObject) comm : new JSONObject();
        r.body = body instanceof JSONObject ? (JSONObject) body
                : r.all.get("msgEntity") instanceof JSONObject ? r.all.getJSONObject("msgEntity") : new JSONObject();
        return r;
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private static void multipart(byte[] data, String boundary, Req r) {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (head.contains("filename=")) {
                r.parts.add(value.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name.find()) {
                r.form.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- 加密与签名（与应用共用 DataCenter 的密钥）

    /** 读应用 eSafe 加密的文本：密钥为 ESAFE_KEY 的 SHA-256，AES/CBC，Base64(IV + 密文)。解不开时为 null。 */
    private static String decrypt(String text) {
        try {
            byte[] in = Base64.getMimeDecoder().decode(text);
            byte[] key = MessageDigest.getInstance("SHA-256").digest(DataCenter.ESAFE_KEY.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** 令牌头：明文，或加密的 "yyyyMMddHHmmssSSS" + 令牌。 */
    private String token(String header) {
        if (header.isEmpty() || tokens.containsKey(header)) {
            return header.isEmpty() ? null : header;
        }
        String plain = decrypt(header);
        return plain != null && plain.length() > 17 ? plain.substring(17) : header;
    }

    /** fsx06034 / fsx12004：appkey 须为应用的 APPKEY，signature 须为 SHA-256(appkey + SECRET + nonce + timestamp)。 */
    private static void checkSignature(Req r) throws Exception {
        String expected = sha256(r.header("appkey") + DataCenter.SECRET + r.header("nonce") + r.header("timestamp"));
        if (!r.header("appkey").equals(DataCenter.APPKEY) || !expected.equals(r.header("signature"))) {
            throw new Fail("XSSGW0010005", "签名验证失败");
        }
    }

    private static String sha256(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- 账户：注册、验证码、登录、令牌、用户信息、登出

    private void account() {
        for (JSONObject a : objects(seed.getJSONArray("accounts"))) {
            users.put(a.getString("loginNo"), copy(a).fluentPut("nickname", a.get("loginNo")).fluentPut("picPath", "")
                    .fluentPut("centNum", 0).fluentPut("isSign", 0));
        }
        // 注册时按手机号发码；忘记密码时按用户名/手机号/身份证号找账户，发到其手机并给出账户 id（uc01006 凭它改密码）
        route("/gsp/uc00001", false, r -> {
            if (!r.s("userMobile").isEmpty()) {
                return sendCode(r.s("userMobile"));
            }
            JSONObject u = account(r.s("loginNo"));
            return sendCode(u.getString("mobile")).fluentPut("loginAccountId", u.get("userId"));
        });
        route("/gsp/uc01006", false, r -> {
            JSONObject u = null;
            for (JSONObject a : users.values()) {
                u = a.getString("userId").equals(r.s("loginAccountId")) ? a : u;
            }
            if (u == null) {
                throw new Fail("UCUSR0000001", "用户不存在");
            }
            checkCode(u.getString("mobile"), r.s("validateCode"));
            u.put("password", r.s("newPassword"));
            return new JSONObject();
        });
        route("/gsp/uc01005", true, r -> {
            if (!r.s("oldPassword").equalsIgnoreCase(r.user.getString("password"))) {
                throw new Fail("UCUSR0000002", "原密码错误");
            }
            checkCode(r.user.getString("mobile"), r.s("validateCode"));
            r.user.put("password", r.s("newPassword"));
            return new JSONObject();
        });
        // 服务协议（注册页、完善信息页）
        route("/gsp/uc99003", false, r -> {
            for (JSONObject a : objects(seed.getJSONArray("protocols"))) {
                if (a.getString("protocolId").equals(r.s("protocolId"))) {
                    return copy(a);
                }
            }
            throw new Fail("UC990030001", "协议不存在");
        });
        route("/gsp/uc00002", true, r -> sendCode(r.user.getString("mobile")));
        route("/gsp/fsx01002", false, r -> "1".equals(r.s("step")) ? sendCode(r.s("mobile"))
                : register(r.s("user_name"), r.s("user_pass"), r.s("mobile"), r.s("sms_code"), r.s("user_type")));
        route("/gsp/uc10001", false, r -> register(r.s("loginNo"), r.s("loginPassword"), r.s("userMobile"), r.s("validateCode"), "0"));
        route("/gsp/uc20001", false, r -> register(r.s("loginNo"), r.s("loginPassword"), r.s("userMobile"), r.s("validateCode"), "20"));
        route("/gsp/fsx01001", false, r -> {
            if (users.containsKey(r.s("field"))) {
                throw new Fail("UCUSR0000004", "该账号已经存在");
            }
            return new JSONObject();
        });
        route("/gsp/uc99001", false, r -> new JSONObject().fluentPut("code", users.containsKey(r.s("field")) ? "00" : "01"));
        route("/gsp/fsx01015", false, r -> {
            checkCode(r.s("mobile", "userMobile"), r.s("sms_code", "validateCode", "code"));
            checked.add(r.s("mobile", "userMobile"));
            return new JSONObject();
        });
        // 按用户名或身份证号查账户；令牌只在该手机号的短信验证码经 fsx01015 验过之后给出（一次）
        route("/gsp/fsx01014", false, r -> {
            if (r.s("user_name").isEmpty()) {
                return sendCode(r.s("mobile"));
            }
            JSONObject u = account(r.s("user_name"));
            return reply(u, "1".equals(r.s("is_create_token")) && checked.remove(u.getString("mobile")) ? newToken(u) : "");
        });
        // 按用户名或身份证号查账户（授权查被授权人、刷脸登录）：userInfo 为 JSON 文本，userName 为真实姓名，userRealLvl 为实名等级；
        // 令牌只给已凭密码登录的本账户（带其令牌）或带对密码的请求
        route("/gsp/uc00003", false, r -> {
            JSONObject u = account(r.s("loginNo"));
            boolean passed = r.user == u || !r.s("loginPassword").isEmpty() && r.s("loginPassword").equalsIgnoreCase(u.getString("password"));
            JSONObject info = info(u).fluentPut("userName", u.get("name"));
            info.remove("user_name");
            return reply(u, "1".equals(r.s("isCreateToken")) && passed ? newToken(u) : "").fluentPut("userInfo", info.toJSONString());
        });
        route("/APPS/member/login", false, r -> login(r, r.s("membername"), r.s("password"), r.s("cgeckcode")));
        route("/APPS/member/loginNP", false, r -> login(r, r.s("loginNo"), r.s("loginPassword"), r.s("validateCode")));
        route("/APPS/member/brushFaceLoginNP", false, r -> {
            JSONObject u = user(r.s("loginNo"));
            if (!u.getString("loginNo").equals(tokens.get(r.s("loginPassword")))) {
                throw new Fail("UCUSR0000002", "登录令牌无效");
            }
            return session(r, u);
        });
        // 统一身份认证：登录页发票据，uc10006 / uc20006 以票据换令牌
        route("/renzheng/open/m/login/goUserLogin", false, this::ssoPage);
        route("/am/oauth2/authorize", false, this::ssoPage);
        Handler ticket = r -> {
            String no = tickets.remove(r.s("ticketSNO"));
            if (no == null) {
                throw new Fail("UCSSO0000001", "登录票据无效或已使用");
            }
            return session(r, users.get(no));
        };
        route("/gsp/uc10006", false, ticket);
        route("/gsp/uc20006", false, ticket);
        route("/gsp/uc10003", true, r -> reply(r.user, r.token));
        // 单位用户：启动页与“我的”页只凭 loginNo 取用户信息（启动页不带令牌）
        route("/gsp/uc20003", false, r -> reply(user(r.s("loginNo")), r.token));
        route("/gsp/fsx01003", true, r -> reply(r.user, r.token));
        route("/gsp/uc10101", true, r -> {
            String type = r.s("bindingType");
            if ("mobile".equals(type)) {
                checkCode(r.user.getString("mobile"), r.s("smsCode"));
            }
            r.user.put("pic".equals(type) ? "picPath" : "nickname".equals(type) ? "nickname" : type, r.s("bindingVal"));
            return new JSONObject().fluentPut("userInfo", info(r.user));
        });
        // 认证状态：已实名（有身份证号）为 is_auth "01"，auth_type 为实名时请求所带的认证方式（未带的为 "03"）；
        // 否则看最近一次人工认证申请（无申请为 "03" 未认证，提交后 "00" 待审核）
        route("/gsp/uc99008", true, r -> {
            List<JSONObject> applies = list("realNameApplies", r.uid());
            JSONObject last = applies.isEmpty() ? null : applies.get(applies.size() - 1);
            String way = r.user.getString("authType");
            return new JSONObject().fluentPut("is_auth", r.user.getString("idcard").isEmpty() ? "00" : "01")
                    .fluentPut("auth_type", way == null || way.isEmpty() ? "03" : way)
                    .fluentPut("certification_flag", last == null ? "03" : last.get("status"))
                    .fluentPut("applytype", last == null ? "" : last.get("applyType")).fluentPut("ymc", last);
        });
        route("/gsp/uc99004", true, r -> {
            list("realNameApplies", r.uid()).add(copy(r.body).fluentPut("status", "00").fluentPut("applySuggeuest", ""));
            return new JSONObject().fluentPut("result", "1");
        });
        // 人脸比对服务（CheckFaceActivity）：本替身不比对人脸，一律不通过
        route("/face2001", false, r -> new Raw(200, "application/json;charset=utf-8", new JSONObject().fluentPut("url", "")
                .fluentPut("msg", "人脸比对未通过").toJSONString().getBytes(StandardCharsets.UTF_8), null));
        // 注销账户：凭发到本账户手机的短信验证码；账户与其令牌一并删除
        route("/gsp/uc99002", true, r -> {
            checkCode(r.user.getString("mobile"), r.s("validateCode"));
            users.remove(r.user.getString("loginNo"));
            tokens.values().removeIf(r.user.getString("loginNo")::equals);
            return new JSONObject();
        });
        route("/APPS/member/rankNP", true, r -> {
            tokens.remove(r.token);
            tokens.remove(r.s("Token"));
            return new JSONObject();
        });
        route("/gsp/uc91001", true, r -> new JSONObject().fluentPut("list", list("devices", r.uid())));
        route("/auth/crtAccessLinkForUserTmp", true, r -> {
            String link = "AL" + hex(12);
            links.put(link, r.user.getString("loginNo"));
            return link;
        });
        route("/gsp/fsx12004", false, r -> {
            JSONObject data = r.body.getJSONObject("bodyData");
            String no = data == null ? null : links.get(String.valueOf(data.get("token")));
            if (no == null) {
                throw new Fail("FSX120040001", "临时令牌无效");
            }
            String bank = "BK" + hex(12);
            users.get(no).put("bankToken", bank);
            return new JSONObject().fluentPut("token", bank);
        });
        route("/gsp/fsx04008", true, r -> {
            String code = r.s("integral_code");
            int add = "sign".equals(code) ? 5 : 2;
            if ("sign".equals(code)) {
                String today = now().substring(0, 10);
                if (today.equals(r.user.getString("signDay"))) {
                    throw new Fail("FSX040080001", "今日已签到");
                }
                r.user.put("signDay", today);
                r.user.put("isSign", 1);
            }
            r.user.put("centNum", r.user.getIntValue("centNum") + add);
            // 积分明细：应用以 CommonUtils.stampToDate 显示 add_time（毫秒时间戳）
            list("points", r.uid()).add(0, new JSONObject().fluentPut("cent", "+" + add).fluentPut("cent_memo", "sign".equals(code) ? "签到" : "分享")
                    .fluentPut("add_time", String.valueOf(System.currentTimeMillis())));
            return new JSONObject().fluentPut("integral_score", add).fluentPut("totalscore", r.user.getIntValue("centNum"));
        });
        route("/gsp/fsx04009", true, r -> {
            JSONObject paged = page(r, list("points", r.uid()), "detail_list");
            return paged.fluentPut("cent_num", String.valueOf(r.user.getIntValue("centNum")));
        });
    }

    private JSONObject sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Fail("UCSMS0000001", "手机号码格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("govserver: 短信验证码 " + mobile + " -> " + code);
        return new JSONObject().fluentPut("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) {
            throw new Fail("UCSMS0000002", "短信验证码错误");
        }
        codes.remove(mobile);
    }

    private JSONObject register(String loginNo, String password, String mobile, String code, String userType) {
        if (loginNo.isEmpty() || password.isEmpty()) {
            throw new Fail("UCUSR0000005", "用户名和密码不能为空");
        }
        if (users.containsKey(loginNo)) {
            throw new Fail("UCUSR0000004", "该账号已经存在");
        }
        checkCode(mobile, code);
        JSONObject u = new JSONObject().fluentPut("loginNo", loginNo).fluentPut("password", password).fluentPut("mobile", mobile)
                .fluentPut("userId", "U" + seq.incrementAndGet()).fluentPut("userType", "0".equals(userType) || "10".equals(userType) ? 10 : 20)
                .fluentPut("nickname", loginNo).fluentPut("name", "").fluentPut("idcard", "").fluentPut("picPath", "")
                .fluentPut("centNum", 0).fluentPut("isSign", 0);
        users.put(loginNo, u);
        message(u, "注册成功", "欢迎使用，您的账号 " + loginNo + " 已注册。");
        return new JSONObject().fluentPut("userInfo", info(u)).fluentPut("user_info", info(u));
    }

    private JSONObject user(String loginNo) {
        JSONObject u = users.get(loginNo);
        if (u == null) {
            throw new Fail("UCUSR0000001", "用户不存在");
        }
        return u;
    }

    /** 按登录名、手机号或身份证号找账户。 */
    private JSONObject account(String key) {
        for (JSONObject u : users.values()) {
            if (!key.isEmpty() && (key.equals(u.getString("mobile")) || key.equalsIgnoreCase(u.getString("idcard")))) {
                return u;
            }
        }
        return user(key);
    }

    /** 密码（应用送 MD5 值）或本服务发出的短信验证码，二者之一正确即可。 */
    private JSONObject login(Req r, String loginNo, String password, String code) throws Exception {
        JSONObject u = user(loginNo);
        if (!password.isEmpty() && password.equalsIgnoreCase(u.getString("password"))) {
            return session(r, u);
        }
        if (password.isEmpty() && !code.isEmpty()) {
            checkCode(u.getString("mobile"), code);
            return session(r, u);
        }
        throw new Fail("UCUSR0000002", "密码错误");
    }

    private JSONObject session(Req r, JSONObject u) {
        list("devices", u.getString("userId")).add(new JSONObject().fluentPut("userAgent", r.header("User-Agent")).fluentPut("loginTime", now()));
        return reply(u, newToken(u));
    }

    private String newToken(JSONObject u) {
        String token = "TK" + hex(16);
        tokens.put(token, u.getString("loginNo"));
        return token;
    }

    private JSONObject reply(JSONObject u, String token) {
        JSONObject info = info(u);
        return new JSONObject().fluentPut("token", token).fluentPut("personToken", token).fluentPut("accessToken", token)
                .fluentPut("isSign", u.getIntValue("isSign")).fluentPut("userInfo", info).fluentPut("user_info", info)
                .fluentPut("truename", u.getString("name"));
    }

    /** 用户信息，同时给出新旧两套字段名（UserInfoResponseBean 与 ccbs 的 UserInfo）；ucBindCardList 为所绑的社保卡（ccbs 的 CardBean）。 */
    private JSONObject info(JSONObject u) {
        int type = u.getIntValue("userType");
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject c : list("cards", u.getString("userId"))) {
            cards.add(new JSONObject().fluentPut("iD", c.get("iD")).fluentPut("cardType", c.get("type")).fluentPut("cardNo", c.get("no"))
                    .fluentPut("ginsengArea", c.get("ginsengArea")).fluentPut("ginsengType", c.get("ginsengType")));
        }
        return new JSONObject().fluentPut("loginAccountId", u.get("userId")).fluentPut("loginNo", u.get("loginNo"))
                .fluentPut("acctType", String.valueOf(type)).fluentPut("user_Type", type).fluentPut("name", u.get("name"))
                .fluentPut("userName", u.get("loginNo")).fluentPut("idcard", u.get("idcard")).fluentPut("certNo", u.get("idcard"))
                .fluentPut("phone", u.get("mobile")).fluentPut("userMobile", u.get("mobile")).fluentPut("nickname", u.get("nickname"))
                .fluentPut("picPath", u.get("picPath")).fluentPut("userRealLvl", u.getString("idcard").isEmpty() ? "RC01" : "RC03")
                .fluentPut("centNum", u.get("centNum")).fluentPut("user_id", u.get("userId")).fluentPut("user_name", u.get("loginNo"))
                .fluentPut("user_type", type).fluentPut("truename", u.get("name")).fluentPut("mobile", u.get("mobile"))
                .fluentPut("memheadpic", u.get("picPath")).fluentPut("centnum", u.get("centNum")).fluentPut("tenant", "110000000000")
                .fluentPut("is_auth", u.getString("idcard").isEmpty() ? "00" : "01").fluentPut("ucBindCardList", cards)
                .fluentPut("corpName", u.get("corpName"));
    }

    /** 登录页：GET 给表单，POST 校验账户后带票据跳回 redirect_uri（code=票据）。 */
    private Object ssoPage(Req r) throws Exception {
        String back = r.s("redirect_uri");
        if ("GET".equals(r.ex.getRequestMethod())) {
            String html = "<html><body><form method=\"post\"><input name=\"loginNo\"/><input name=\"password\" type=\"password\"/>"
                    + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + back.replace("\"", "&quot;") + "\"/>"
                    + "<button type=\"submit\">登录</button></form></body></html>";
            return new Raw(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
        }
        JSONObject u = user(r.s("loginNo"));
        if (!md5(r.s("password")).equalsIgnoreCase(u.getString("password"))) {
            throw new Fail("UCUSR0000002", "密码错误");
        }
        String ticket = "ST" + hex(12);
        tickets.put(ticket, u.getString("loginNo"));
        return new Raw(302, "text/plain", new byte[0], back + (back.contains("?") ? "&" : "?") + "code=" + ticket);
    }

    // ---------------------------------------------------------------- 内容：版本、新闻与轮播、服务目录、事项、区域、搜索、推荐

    private void content() {
        route("/gsp/fsx05003", false, r -> {
            String os = r.s("OPERATION_SYSTEM").isEmpty() ? "00" : r.s("OPERATION_SYSTEM");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : objects(seed.getJSONArray("app"))) {
                if (os.equals(a.getString("OPERATION_SYSTEM"))) {
                    out.add(copy(a).fluentPut("URL", abs(a.getString("URL"))));
                }
            }
            JSONObject list = new JSONObject().fluentPut("list", out);
            // 版本更新库以表单提交、按顶层 list 读答复（SplashActivity、AboutUsActivity 的 parseJson）：不套网关外层
            return r.header("Content-Type").startsWith("application/x-www-form-urlencoded")
                    ? new Raw(200, "application/json;charset=utf-8", list.toJSONString().getBytes(StandardCharsets.UTF_8), null) : list;
        });
        route("/gsp/fsx06034", false, r -> {
            List<JSONObject> banners = new ArrayList<>();
            List<JSONObject> news = new ArrayList<>();
            List<JSONObject> old = new ArrayList<>();
            for (JSONObject n : objects(seed.getJSONArray("news"))) {
                String url = abs("/h5/news?id=" + n.getString("id"));
                if (n.getBooleanValue("banner")) {
                    banners.add(new JSONObject().fluentPut("bannerUrl", abs(n.getString("cover"))).fluentPut("bannerTitle", n.get("title"))
                            .fluentPut("type", 1).fluentPut("detailUrl", url).fluentPut("outerUrl", ""));
                }
                news.add(new JSONObject().fluentPut("title", n.get("title")).fluentPut("pushTime", n.get("pushTime"))
                        .fluentPut("newsOrigin", n.get("origin")).fluentPut("review", "0").fluentPut("type", 1)
                        .fluentPut("coverUrlList", Collections.singletonList(abs(n.getString("cover")))).fluentPut("detailUrl", url).fluentPut("outerUrl", ""));
                old.add(new JSONObject().fluentPut("news_id", n.get("id")).fluentPut("news_title", n.get("title"))
                        .fluentPut("publish_time", n.get("pushTime")).fluentPut("thumbnail_url", abs(n.getString("cover"))));
            }
            JSONObject paged = page(r, news, "newsVoList");
            return new JSONObject().fluentPut("bannerVoList", banners).fluentPut("newsListVo", paged)
                    .fluentPut("list", old).fluentPut("txnCommCom", paged.get("txnCommCom")).fluentPut("token", r.s("token"));
        });
        route("/gsp/fsx11005", false, r -> {
            for (JSONObject n : objects(seed.getJSONArray("news"))) {
                if (n.getString("id").equals(r.s("id"))) {
                    JSONObject date = new JSONObject().fluentPut("get_memo", n.get("memo")).fluentPut("link_url", abs("/h5/news?id=" + n.get("id")));
                    return copy(date).fluentPut("date", date).fluentPut("title", n.get("title"));
                }
            }
            throw new Fail("FSX110050001", "资讯不存在");
        });
        route("/gsp/fsx11007", false, r -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : objects(seed.getJSONArray("categories"))) {
                String code = c.getString("category_code");
                if (c.getBooleanValue("app") && (r.s("type_code").isEmpty() || r.s("type_code").equals(code))) {
                    List<JSONObject> apps = services(s -> code.equals(s.getString("category_code")));
                    out.add(new JSONObject().fluentPut("type_name", c.get("category_name")).fluentPut("type_code", code).fluentPut("applist", apps));
                }
            }
            return out;
        });
        route("/gsp/fsx05001", false, r -> {
            String code = r.s("category_code");
            String area = r.s("areaId");
            List<JSONObject> matters = services(s -> s.getString("category_code").equals(code)
                    && (area.isEmpty() || area.equals(s.getString("areaId")) || "110115000000".equals(area)));
            JSONObject paged = page(r, matters, "matteres");
            String name = "";
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject c : objects(seed.getJSONArray("categories"))) {
                if (code.equals(c.getString("category_code"))) {
                    name = c.getString("category_name");
                }
                // "00" 为根目录（ccbs 我的服务编辑页）：每个事项分类及其全部事项
                List<JSONObject> in = services(s -> s.getString("category_code").equals(c.getString("category_code")));
                all.add(copy(c).fluentPut("count", in.size()).fluentPut("matteres", in));
            }
            JSONObject child = new JSONObject().fluentPut("category_code", code).fluentPut("category_name", name)
                    .fluentPut("count", matters.size()).fluentPut("matteres", paged.get("matteres"));
            return new JSONArray().fluentAdd(new JSONObject().fluentPut("children", "00".equals(code) ? all : Collections.singletonList(child))
                    .fluentPut("matteres", paged.get("matteres")));
        });
        // 推荐事项：按 ids（逗号分隔）取目录里的事项
        route("/gsp/fsx11002", false, r -> {
            List<String> ids = java.util.Arrays.asList(r.s("ids").split(","));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject s : services(s -> ids.contains(s.getString("id")))) {
                out.add(s.fluentPut("matter_icon", s.get("icon")).fluentPut("detailid", s.get("id")));
            }
            return new JSONObject().fluentPut("list", out);
        });
        route("/gsp/fsx05002", false, r -> {
            List<JSONObject> found = services(s -> s.getString("matter_id").equals(r.s("matterId")));
            if (found.isEmpty()) {
                throw new Fail("FSX050020001", "事项不存在");
            }
            return found.get(0).fluentPut("matterId", found.get(0).get("matter_id"));
        });
        route("/gsp/gld01106", false, r -> new JSONObject().fluentPut("selectVenue", objects(seed.getJSONArray("streets"))));
        route("/gsp/fsx03001", false, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : objects(seed.getJSONArray("regions"))) {
                if (r.s("regn_code").isEmpty() || r.s("regn_code").equals(g.getString("SUPR_REGN_CODE"))) {
                    out.add(g);
                }
            }
            return new JSONObject().fluentPut("list", out);
        });
        route("/gsp/fsx03010", false, r -> {
            List<String> words = new ArrayList<>(searches.keySet());
            words.sort((a, b) -> searches.get(b) - searches.get(a));
            for (Object w : seed.getJSONArray("hotWords")) {
                if (!words.contains(w)) {
                    words.add((String) w);
                }
            }
            return page(r, words, "list");
        });
        route("/gsp/fsx03011", false, r -> {
            String word = r.s("keyword");
            if (!word.isEmpty()) {
                searches.merge(word, 1, Integer::sum);
            }
            JSONArray out = new JSONArray();
            for (String type : new String[]{"1", "2", "4", "5"}) {
                if (!r.s("type").isEmpty() && !r.s("type").equals(type)) {
                    continue;
                }
                List<JSONObject> hits = new ArrayList<>();
                if ("5".equals(type)) {
                    for (JSONObject n : objects(seed.getJSONArray("news"))) {
                        if (n.getString("title").contains(word)) {
                            hits.add(new JSONObject().fluentPut("info_id", n.get("id")).fluentPut("detailId", n.get("id"))
                                    .fluentPut("info_name", n.get("title")).fluentPut("info_url", abs("/h5/news?id=" + n.get("id"))).fluentPut("type", "5")
                                    .fluentPut("info_icon", ""));
                        }
                    }
                } else {
                    for (JSONObject s : services(s -> type.equals(s.getString("type")) && s.getString("matter_name").contains(word))) {
                        hits.add(s.fluentPut("info_id", s.get("id")).fluentPut("detailId", s.get("id")).fluentPut("info_name", s.get("matter_name"))
                                .fluentPut("info_url", s.get("url")).fluentPut("info_icon", s.containsKey("icon") ? s.get("icon") : "")
                                // ccbs 搜索页逐项读这些标志（缺一个即中止解析）：目录没写的给缺省值
                                .fluentPut("faceHandleFlag", s.getOrDefault("faceHandleFlag", "0")).fluentPut("openFlag", s.getOrDefault("openFlag", "1"))
                                .fluentPut("visitFlag", s.getOrDefault("visitFlag", "1")).fluentPut("loginFlag", s.getOrDefault("loginFlag", "0")));
                    }
                }
                // 没有结果的组也答复（total_counts 0）：ccbs 搜索页凭它换上该组的“暂无”提示
                JSONObject paged = page(r, hits, "info_list");
                out.add(paged.fluentPut("type", type).fluentPut("total_counts", hits.size()));
            }
            return new JSONObject().fluentPut("list", out);
        });
        route("/gsp/bj/ggs00001", false, r -> {
            List<JSONObject> out = new ArrayList<>();
            if ("2".equals(r.s("function"))) {
                // 游客没有办件
                for (JSONObject c : r.user == null ? new ArrayList<JSONObject>() : list("clicks", r.uid())) {
                    out.add(new JSONObject().fluentPut("itemId", c.get("businessId")).fluentPut("itemName", c.get("keywords"))
                            .fluentPut("serviceObject", "zrr").fluentPut("workUrl", abs("/h5/matter?id=" + c.get("businessId"))));
                }
            } else {
                String obj = "2".equals(r.s("userStatus")) ? "fr" : "zrr";
                for (JSONObject s : services(s -> obj.equals(s.getString("serviceObject")))) {
                    out.add(new JSONObject().fluentPut("itemId", s.get("id")).fluentPut("itemName", s.get("matter_name"))
                            .fluentPut("serviceObject", obj).fluentPut("workUrl", s.get("url")));
                }
            }
            return new JSONObject().fluentPut("dataList", out);
        });
        // 点击、搜索与操作记录：存入，供“办件”推荐；带 ids 的 saveHabit 是“我的服务”的选择，整组存下
        Handler record = r -> {
            if (r.user != null && r.body.get("ids") instanceof JSONArray) {
                List<JSONObject> habits = list("habits", r.uid());
                habits.clear();
                for (Object id : r.body.getJSONArray("ids")) {
                    habits.add(new JSONObject().fluentPut("id", id).fluentPut("time", now()));
                }
            }
            if (r.user != null && !r.s("businessId").isEmpty()) {
                list("clicks", r.uid()).add(copy(r.body).fluentPut("time", now()));
            }
            return new JSONObject();
        };
        for (String p : new String[]{"/gsp/fsx03009", "/gsp/fsx03005", "/gsp/fsx03006", "/gsp/fsx03007", "/gsp/yypt12006",
                "/APPS/matter/saveHabit", "/APPS/matter/sightseer"}) {
            route(p, false, record);
        }
        // ccbs 首页的“我的服务”格子（读 List）：该用户经 saveHabit 存下的选择，按存的顺序
        route("/APPS/matter/thousand", true, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject h : list("habits", r.uid())) {
                out.addAll(services(s -> s.getString("id").equals(h.getString("id"))));
            }
            out.forEach(s -> s.put("detailid", s.get("id")));
            return new JSONObject().fluentPut("List", out);
        });
    }

    private List<JSONObject> services(java.util.function.Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : objects(seed.getJSONArray("services"))) {
            if (filter.test(s)) {
                JSONObject c = copy(s).fluentPut("url", abs(s.getString("url"))).fluentPut("businessId", s.get("id"));
                if (s.containsKey("icon")) {
                    c.put("icon", abs(s.getString("icon")));
                    c.put("matter_icon_url", c.get("icon"));
                }
                out.add(c);
            }
        }
        return out;
    }

    /** 单位可授权的事项（ccbs 授权页读 uc99005 的 list11）：目录里面向法人、名称含 word 的事项，部门即其分类。 */
    private List<JSONObject> authMatters(String word) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : objects(seed.getJSONArray("categories"))) {
            for (JSONObject s : services(s -> "fr".equals(s.getString("serviceObject")) && c.get("category_code").equals(s.get("category_code"))
                    && s.getString("matter_name").contains(word))) {
                out.add(new JSONObject().fluentPut("matterId", s.get("matter_id")).fluentPut("matterIdTitle", s.get("matter_name"))
                        .fluentPut("matterIdOrg", c.get("category_code")).fluentPut("orgName", c.get("category_name"))
                        .fluentPut("matterIdAuth", "1").fluentPut("matterIdStatus", "1"));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- 个人中心：地址、联系人、收藏、消息、授权、订单

    private void personal() {
        crud("/gsp/fsx04001", "/gsp/fsx04002", "/gsp/fsx04003", "/gsp/fsx04004", "addresses", "post_id", "list",
                "post_id=postid", "post_name=postname", "post_tel=tel", "address_tag", "is_default=isdefault", "prov_code",
                "city_code", "cnty_code", "address", "post_code=postcode");
        crud("/gsp/fsx01032", "/gsp/fsx01033", "/gsp/fsx01034", "/gsp/fsx01031", "contacts", "personal_id", "fsx01031MsgOutVo",
                "personal_id", "personal_name", "sex", "id_card", "mobile", "nationcode=nation", "birth_place", "add_ress",
                "curraddress", "com_pany", "job", "relation");
        crud("/gsp/fsx04006", null, "/gsp/fsx04007", null, "collections", "BUSINESS_ID", null,
                "BUSINESS_ID=business_id", "BUSINESS_NAME=business_name", "COLLECTIONTYPE=collection_type", "BUSINESS_URL=business_url");
        route("/gsp/fsx04010", true, r -> new JSONObject().fluentPut("Status",
                find("collections", r, "BUSINESS_ID", r.s("business_id")) != null ? "00" : "01"));
        route("/gsp/fsx04005", true, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : list("collections", r.uid())) {
                if ((r.s("collection_type").isEmpty() || r.s("collection_type").equals(c.getString("COLLECTIONTYPE")))
                        && c.getString("BUSINESS_NAME").contains(r.s("keyword"))) {
                    out.add(c.fluentPut("ROW_ID", out.size() + 1));
                }
            }
            return page(r, out, "list");
        });
        route("/gsp/fsx14001", true, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject m : list("messages", r.uid())) {
                if (m.getString("title").contains(r.s("keyword"))) {
                    out.add(m);
                }
            }
            return page(r, out, "list");
        });
        route("/gsp/fsx14002", true, r -> {
            JSONObject m = find("messages", r, "noticeId", r.s("noticeId"));
            if (m == null) {
                throw new Fail("FSX140020001", "消息不存在");
            }
            m.put("read", true);
            // 详情页读 zwzs{content, pubTime} 与附件列表 slist[{file_name, path}]（本替身的消息不带附件）
            return new JSONObject().fluentPut("zwzs", copy(m)).fluentPut("slist", new JSONArray());
        });
        route("/gsp/fsx02005", true, r -> {
            int unread = 0;
            for (JSONObject m : list("messages", r.uid())) {
                unread += m.getBooleanValue("read") ? 0 : 1;
            }
            return new JSONObject().fluentPut("count", String.valueOf(unread));
        });
        // 授权：新增、按级别和姓名查询、撤销
        route("/gsp/uc99006", true, r -> {
            JSONObject a = copy(r.body).fluentPut("authId", String.valueOf(seq.incrementAndGet())).fluentPut("addTime", now());
            list("auths", r.uid()).add(a);
            message(r.user, "授权成功", "已授权给 " + r.s("realname", "userName"));
            return new JSONObject().fluentPut("userInfo", a).fluentPut("lv", a.get("lv"))
                    .fluentPut("startTime", a.get("startTime")).fluentPut("endTime", a.get("endTime"));
        });
        route("/gsp/uc99005", true, r -> {
            if ("1".equals(r.s("queryType")) && "00".equals(r.s("queryLv"))) {
                // 事项列表：所查单位节点（path）及其可授权的事项 list11
                JSONObject node = new JSONObject().fluentPut("path", r.s("path")).fluentPut("usco", r.s("usco"))
                        .fluentPut("userId", r.s("userId")).fluentPut("list11", authMatters(r.s("queryField")));
                return page(r, Collections.singletonList(node), "list1").fluentPut("totalRec", 1);
            }
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : list("auths", r.uid())) {
                String lv = r.s("queryLv");
                // 列表按 "01"/"02"/"03" 查，新增时存的级别为 "1"/"2"/"3"：按数值比
                if ((lv.isEmpty() || "00".equals(lv) || Integer.parseInt(lv) == a.getIntValue("lv"))
                        && String.valueOf(a.get("realname")).contains(r.s("queryField"))) {
                    out.add(a);
                }
            }
            JSONObject paged = page(r, out, "list1");
            return paged.fluentPut("list11", paged.get("list1")).fluentPut("totalRec", out.size());
        });
        route("/gsp/uc99007", true, r -> {
            if (!list("auths", r.uid()).removeIf(a -> r.s("userId", "authId").equals(a.getString("userId"))
                    || r.s("authId").equals(a.getString("authId")))) {
                throw new Fail("UC990070001", "授权不存在");
            }
            return new JSONObject();
        });
        // 刷脸：先取交互码（记下账户此刻的姓名与身份证号），采集后凭照片与交互码比对（faceCheck）
        route("/APPS/convoy/faceAuthFields", true, r -> {
            String uuid = hex(16);
            list("faces", r.uid()).add(new JSONObject().fluentPut("uuid", uuid).fluentPut("name", r.user.getString("name"))
                    .fluentPut("idcard", r.user.getString("idcard")));
            return new JSONObject().fluentPut("uuid", uuid);
        });
        // 核验的人为请求所带的姓名与证件号；答复的 uuid、cardNo 为所送的 Comm_Auth_Fields 与证件号，通过为 code "0"
        route("/APPS/convoy/faceVerifyQuery", true, r -> {
            JSONObject out = new JSONObject().fluentPut("uuid", r.s("Comm_Auth_Fields")).fluentPut("cardNo", r.s("certNo"));
            return faceCheck(r, r.s("name"), r.s("certNo"), out);
        });
        // 融合核验（银行业务）：核验的人为本账户
        route("/APPS/convoy/faceVerifyFusion", true, r -> {
            return faceCheck(r, r.user.getString("name"), r.user.getString("idcard"), new JSONObject());
        });
        // 实名认证：个人（uc10004）、法人（uc20004）记下姓名（name，旧版页面为 userName）、证件号与认证方式 authType（法人另记企业名称与信用代码），此后用户信息为已实名
        Handler realName = r -> {
            if (r.s("name", "userName").isEmpty() || r.s("certNo").isEmpty()) {
                throw new Fail("UC100040001", "姓名与证件号码不能为空");
            }
            r.user.fluentPut("name", r.s("name", "userName")).fluentPut("idcard", r.s("certNo")).fluentPut("authType", r.s("authType"));
            if (!r.s("corpName").isEmpty()) {
                r.user.fluentPut("corpName", r.s("corpName")).fluentPut("creditCode", r.s("creditCode"));
            }
            return new JSONObject().fluentPut("userInfo", info(r.user));
        };
        route("/gsp/uc10004", true, realName);
        route("/gsp/uc20004", true, realName);
        // 律所信息认证：记下律所名称与信用代码（如 uc20004 记企业），负责人姓名与证件号待刷脸后由 uc20004 记下
        route("/gsp/mng90051", true, r -> {
            String firm = r.s("c_lsmc", "corpName");
            String code = r.s("c_tyshxydm", "creditCode");
            if (firm.isEmpty() || code.isEmpty() || r.s("c_xm", "legalName").isEmpty() || r.s("c_sfzh", "legalCertNo").isEmpty()) {
                throw new Fail("MNG900510001", "律所名称、信用代码与负责人信息不能为空");
            }
            r.user.fluentPut("corpName", firm).fluentPut("creditCode", code);
            return new JSONObject().fluentPut("userInfo", info(r.user));
        });
        // 社保卡：绑定、解绑（uc10103）；养老账户（mng30053）与账户明细（mng30052）按所绑的卡查，绑卡前按身份证号查参保人
        route("/gsp/uc10103", true, r -> {
            List<JSONObject> cards = list("cards", r.uid());
            if ("unBinding".equals(r.s("operateType"))) {
                if (!cards.removeIf(c -> c.getString("iD").equals(r.s("ID")))) {
                    throw new Fail("UC101030001", "未找到绑定记录");
                }
                return new JSONObject();
            }
            JSONObject c = new JSONObject().fluentPut("iD", String.valueOf(seq.incrementAndGet())).fluentPut("type", r.s("cardType"))
                    .fluentPut("no", r.s("cardNo")).fluentPut("ginsengArea", r.s("ginsengArea")).fluentPut("ginsengType", r.s("ginsengType"));
            cards.add(c);
            return new JSONObject().fluentPut("iD", c.get("iD"));
        });
        route("/gsp/mng30053", true, r -> {
            String type = "120".equals(r.s("insurance_type")) ? "5" : "1";
            boolean bound = list("cards", r.uid()).stream().anyMatch(c -> type.equals(c.getString("type")));
            // 绑卡前（我的账户页点“绑定”）：按身份证号找种子里该险种的参保人
            for (JSONObject p : objects(seed.getJSONObject("pension").getJSONArray("insured"))) {
                if (!bound && p.getString("idcard").equalsIgnoreCase(r.s("social_sec_num")) && p.getString("insurance_type").equals(r.s("insurance_type"))) {
                    return new JSONObject().fluentPut("areano", p.get("areano")).fluentPut("prov_staff_id", p.get("prov_staff_id"));
                }
            }
            JSONObject c = card(r, type);
            return new JSONObject().fluentPut("areano", c.get("ginsengArea")).fluentPut("prov_staff_id", c.get("no"));
        });
        // 养老账户明细（按所绑的卡，已登录时）；与缴费明细同一接口，见下
        Handler pension = r -> {
            JSONObject c = card(r, "1");
            if (!c.getString("no").equals(r.s("prov_staff_id"))) {
                throw new Fail("MNG300520001", "未查询到参保信息");
            }
            JSONObject p = seed.getJSONObject("pension");
            return new JSONObject().fluentPut("name", name(r)).fluentPut("gender", gender(r.s("social_sec_num"))).fluentPut("ins_number", c.get("no"))
                    .fluentPut("insured_unit", p.get("insured_unit")).fluentPut("year_personal_account", p.get("year_personal_account"))
                    .fluentPut("last_year_amount", p.get("last_year_amount"))
                    .fluentPut("current_total_account", p.getBigDecimal("last_year_amount").add(p.getBigDecimal("year_personal_account")).toPlainString());
        };
        // 其余险种（失业 3、医疗 4、机关事业养老 5、城乡居民养老 6）：按所绑的卡与身份证号答复，金额取种子
        route("/gsp/mng30050", true, r -> new JSONObject().fluentPut("ins_number", card(r, "3").get("no")));
        route("/gsp/mng60019", true, r -> new JSONObject().fluentPut("ins_number", card(r, "2").get("no")));
        route("/gsp/mng30049", true, r -> {
            JSONObject c = card(r, "3");
            JSONObject p = seed.getJSONObject("pension");
            return new JSONObject().fluentPut("feedetail", Collections.singletonList(new JSONObject().fluentPut("name", name(r))
                    .fluentPut("gender", gender(r.s("idno"))).fluentPut("prov_staff_id", c.get("no")).fluentPut("company_name", p.get("insured_unit"))
                    .fluentPut("insured_date", p.get("insured_date")).fluentPut("payment_months", p.get("payment_months"))
                    .fluentPut("cumulative_months", p.get("payment_months")).fluentPut("total_payment_months", p.get("payment_months"))
                    .fluentPut("is_getting_unemp_ins", "否").fluentPut("remain_month", "0")));
        });
        Handler medical = r -> {
            JSONObject c = card(r, "4");
            String id = r.s("crdt_no");
            return new JSONObject().fluentPut("Nm", name(r)).fluentPut("gnd", gender(id)).fluentPut("IPEM_RgsCtf_Pts_No", id)
                    .fluentPut("Age", String.valueOf(java.time.Year.now().getValue() - num(id.length() >= 10 ? id.substring(6, 10) : "", 0)))
                    .fluentPut("IPEM_Rgs_Lnd", c.get("ginsengArea")).fluentPut("IPEM_Rgs_Ctc_Tel", r.s("mblph_no"))
                    .fluentPut("Insrd_City", c.get("ginsengArea")).fluentPut("Stff_Cgy", "在职").fluentPut("Insrd_St", "参保缴费");
        };
        // 医保绑定前的查询：参保地（mng90056，已绑医保卡时为其参保地，否则没有，由用户选）；该地按身份证号的个人编号（mng80110，每个医保险种一条）
        route("/gsp/mng90056", true, r -> {
            JSONObject out = new JSONObject().fluentPut("aac002", r.s("aac002"));
            for (JSONObject c : list("cards", r.uid())) {
                if ("4".equals(c.getString("type"))) {
                    out.put("aaf017", c.get("ginsengArea"));
                }
            }
            return out;
        });
        route("/gsp/mng80110", true, r -> {
            String id = r.s("aac002");
            if (id.length() < 8 || r.s("aaf017").isEmpty()) {
                return new JSONObject().fluentPut("rowdatas", "");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (Object t : seed.getJSONObject("pension").getJSONArray("medical_types")) {
                rows.add(new JSONObject().fluentPut("aac001", r.s("aaf017") + t + id.substring(id.length() - 8)).fluentPut("aae140", t));
            }
            return new JSONObject().fluentPut("rowdatas", JSON.toJSONString(rows));
        });
        route("/gsp/mng19036", true, medical);
        route("/gsp/mng19040", true, medical);
        route("/gsp/mng17004", true, r -> {
            JSONObject c = card(r, "5");
            JSONObject p = seed.getJSONObject("pension");
            String id = r.s("idno");
            return new JSONObject().fluentPut("idv_id", c.get("no")).fluentPut("nm", name(r)).fluentPut("gnd", gender(id)).fluentPut("brth_dt", birth(id))
                    .fluentPut("unit_nm", p.get("insured_unit")).fluentPut("idno", id).fluentPut("endto_lstyrend_idac_part_pnint", p.get("last_year_amount"))
                    .fluentPut("endto_cur_idac_tamt", p.get("year_personal_account")).fluentPut("endto_lstyrend_idac_acm_store_amt", p.get("last_year_amount"))
                    .fluentPut("endto_lstyrend_idac_bookentr_part_amt", "0.00").fluentPut("endto_cur_idac_acm_store_amt", p.get("year_personal_account"))
                    .fluentPut("endto_cur_idac_bookentr_acm_store_amt", "0.00").fluentPut("Idv_ID", c.get("no")).fluentPut("CardNo", c.get("no"))
                    .fluentPut("IPEM_RgsCtf_Pts_Tp", "01").fluentPut("IPEM_Rgs_MblPh_No", r.user.get("mobile")).fluentPut("AcBa", p.get("year_personal_account"));
        });
        route("/gsp/mng30063", true, r -> {
            // 绑定页按所选的参保地区（mng19021 所列）查，此时尚未绑卡；其余按所绑的卡查
            if (objects(seed.getJSONArray("regions")).stream().noneMatch(g -> g.getString("REGNCODE").equals(r.s("ovrl_zon")))) {
                card(r, "6");
            }
            JSONObject p = seed.getJSONObject("pension");
            String id = r.s("citizen_idnt_no");
            return new JSONObject().fluentPut("citizen_idnt_no", id).fluentPut("nm", name(r)).fluentPut("gnd", gender(id)).fluentPut("brth_dt", birth(id))
                    .fluentPut("village_committee", p.get("village_committee")).fluentPut("urban_and_rural_rsdnt_pnsn_ins_idac_tamt", p.get("year_personal_account"))
                    .fluentPut("old_farmer_insurance_idac_tamt", "0.00").fluentPut("spcl_crd_cgy", "无");
        });
        // 城乡居民养老保险的参保地区：parentCode 下一级地区
        route("/gsp/mng19021", true, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : objects(seed.getJSONArray("regions"))) {
                if (r.s("parentCode").equals(g.getString("SUPR_REGN_CODE"))) {
                    out.add(new JSONObject().fluentPut("regnNm", g.get("REGNNM")).fluentPut("regnCode", g.get("REGNCODE")));
                }
            }
            return out;
        });
        // 订单：缴费签约时记下（状态恒为未支付，本替身不收款），预约列表与详情
        route("/APPS/pay/signa", true, r -> {
            // 请求不带事项名（生活缴费只送缴费单位与缴费项目）：按种子里以该缴费单位&缴费项目为地址的事项命名
            String name = r.s("matter_name", "Bsn_Data");
            for (JSONObject s : objects(seed.getJSONArray("services"))) {
                if (name.isEmpty() && (r.s("payOrgCode") + "&" + r.s("payItemCode")).equals(s.getString("url"))) {
                    name = s.getString("matter_name");
                }
            }
            JSONObject o = new JSONObject().fluentPut("ID", String.valueOf(seq.incrementAndGet())).fluentPut("MATTER_NAME", name)
                    .fluentPut("RSRVTN_STATUS", "未支付").fluentPut("rsrvtn_type", "pay").fluentPut("RSRVTN_DT", now())
                    .fluentPut("MEMBER_ID", r.uid()).fluentPut("ADD_TIME", System.currentTimeMillis()).fluentPut("PyF_ClCd", r.s("PyF_ClCd", "payItemCode"));
            list("orders", r.uid()).add(o);
            return new JSONObject().fluentPut("url", abs("/h5/pay?order=" + o.get("ID"))).fluentPut("Bsn_Data", o.get("ID"));
        });
        route("/APPS/pay/payDetailsSigna", true, r -> new JSONObject().fluentPut("url", abs("/h5/payDetails?user=" + r.uid())));
        // 我的缴费页：该用户的缴费订单
        route("/h5/payDetails", false, r -> {
            List<String> rows = new ArrayList<>();
            for (JSONObject o : list("orders", r.s("user"))) {
                if ("pay".equals(o.getString("rsrvtn_type"))) {
                    rows.add(esc(o.getString("MATTER_NAME") + " " + o.getString("RSRVTN_STATUS") + " " + o.getString("RSRVTN_DT")));
                }
            }
            return html("我的缴费", rows.isEmpty() ? new String[]{"暂无缴费记录"} : rows.toArray(new String[0]));
        });
        // 预约列表：按类别，及 beginTime / endTime（yyyy-MM-dd，缺省不限）内的提交日期
        route("/gsp/mng60033", true, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : list("orders", r.uid())) {
                String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(o.getLongValue("ADD_TIME")));
                if ((r.s("rsrvtn_type").isEmpty() || r.s("rsrvtn_type").equals(o.getString("rsrvtn_type")))
                        && day.compareTo(r.s("beginTime")) >= 0 && (r.s("endTime").isEmpty() || day.compareTo(r.s("endTime")) <= 0)) {
                    out.add(o.fluentPut("title", o.get("MATTER_NAME")));
                }
            }
            return page(r, out, "list");
        });
        route("/gsp/mng60036", true, r -> {
            JSONObject o = find("orders", r, "ID", r.s("id"));
            if (o == null) {
                throw new Fail("MNG600360001", "订单不存在");
            }
            return copy(o).fluentPut("MATTER_ID", r.s("matter_id"));
        });
        // 职工养老保险缴费明细：按社保号（身份证号）找参保人，列出其已缴的养老保险订单（本替身不收款，故没有）
        route("/gsp/mng30052", false, r -> {
            if (r.user != null && !r.s("prov_staff_id").isEmpty()) {
                return pension.handle(r);
            }
            for (JSONObject u : users.values()) {
                if (!r.s("social_sec_num").isEmpty() && r.s("social_sec_num").equals(u.getString("idcard"))) {
                    List<JSONObject> paid = new ArrayList<>();
                    for (JSONObject o : list("orders", u.getString("userId"))) {
                        if ("04002".equals(o.getString("PyF_ClCd")) && "已支付".equals(o.getString("RSRVTN_STATUS"))) {
                            paid.add(o);
                        }
                    }
                    return page(r, paid, "list").fluentPut("name", u.get("name")).fluentPut("ins_number", u.get("idcard"));
                }
            }
            throw new Fail("MNG300520001", "未查询到参保信息");
        });
        // 取消预约（婚姻登记 mng60042、办税 mng80050、投资审批 mng30061）：只有预约成功的可取消，取消后状态 "3"
        Handler cancel = r -> {
            JSONObject o = find("orders", r, "ID", r.s("id"));
            if (o == null || !"2".equals(o.getString("RSRVTN_STATUS"))) {
                throw new Fail("MNG600420001", "该预约不能取消");
            }
            o.put("RSRVTN_STATUS", "3");
            return new JSONObject();
        };
        route("/gsp/mng60042", true, cancel);
        route("/gsp/mng80050", true, cancel);
        route("/gsp/mng30061", true, cancel);
    }

    /**
     * 一组增删改查接口：add / update / delete / list 的路径（不需要的为 null），区域名，记录 id 字段，列表字段名，
     * 以及字段对照 "记录字段=请求字段"（同名时只写一个）。
     */
    private void crud(String add, String update, String delete, String list, String area, String idKey, String listKey, String... fields) {
        Handler save = r -> {
            JSONObject rec = new JSONObject();
            for (String f : fields) {
                String[] kv = f.split("=");
                rec.put(kv[0], r.s(kv.length > 1 ? kv[1] : kv[0], kv[0]));
            }
            JSONObject old = find(area, r, idKey, rec.getString(idKey));
            if (old == null && r.ex.getRequestURI().getPath().equals(update)) {
                throw new Fail("CRUD00000001", "记录不存在");
            }
            if (old == null) {
                rec.put(idKey, rec.getString(idKey).isEmpty() ? String.valueOf(seq.incrementAndGet()) : rec.getString(idKey));
                rec.put("member_id", r.uid());
                rec.put("add_time", now());
                rec.put("ADD_TIME", System.currentTimeMillis());
                list(area, r.uid()).add(rec);
            } else {
                for (Map.Entry<String, Object> e : rec.entrySet()) {
                    if (!"".equals(e.getValue())) {
                        old.put(e.getKey(), e.getValue());
                    }
                }
                rec = old;
            }
            if ("1".equals(rec.getString("is_default"))) {
                for (JSONObject o : list(area, r.uid())) {
                    o.put("is_default", o == rec ? "1" : "0");
                }
            }
            return new JSONObject().fluentPut(idKey, rec.get(idKey));
        };
        route(add, true, save);
        if (update != null) {
            route(update, true, save);
        }
        route(delete, true, r -> {
            String id = r.s(idKey, idKey.replace("_", ""), idKey.toLowerCase());
            if (!list(area, r.uid()).removeIf(o -> id.equals(o.getString(idKey)))) {
                throw new Fail("CRUD00000001", "记录不存在");
            }
            return new JSONObject();
        });
        if (list != null) {
            route(list, true, r -> page(r, list(area, r.uid()), listKey));
        }
    }

    // ---------------------------------------------------------------- 随手拍（含寻物招领）：发布、修改、列表、我的、点赞、删除

    private void posts() {
        route("/gsp/fsx06002", true, r -> {
            List<String> words = new ArrayList<>();
            for (Object w : seed.getJSONArray("sensitiveWords")) {
                if (r.s("content").contains((String) w)) {
                    words.add((String) w);
                }
            }
            if (!words.isEmpty()) {
                return new JSONObject().fluentPut("status", "01").fluentPut("errer_info", String.join("、", words));
            }
            JSONObject p = new JSONObject().fluentPut("id", String.valueOf(seq.incrementAndGet())).fluentPut("status", "01")
                    .fluentPut("publish_time", String.valueOf(System.currentTimeMillis())).fluentPut("publish_user_id", r.uid())
                    .fluentPut("publish_user_avator", r.user.get("picPath")).fluentPut("likes", new JSONArray());
            edit(p, r);
            p.put("publish_user_name", r.s("publish_user_name").isEmpty() ? r.user.getString("nickname") : r.s("publish_user_name"));
            list("posts", "all").add(p);
            message(r.user, "发布成功", "您发布的内容已公开：" + p.getString("content"));
            return new JSONObject().fluentPut("status", "00").fluentPut("errer_info", "").fluentPut("id", p.get("id"));
        });
        // 意见建议（找错）：敏感词退回；收下后记入用户消息（处理结果在“我的消息”）
        route("/gsp/fsx06021", true, r -> {
            for (Object w : seed.getJSONArray("sensitiveWords")) {
                if (r.s("conflict_content").contains((String) w)) {
                    throw new Fail("FSX060210001", "内容包含敏感词：" + w);
                }
            }
            JSONObject f = copy(r.body).fluentPut("id", String.valueOf(seq.incrementAndGet())).fluentPut("add_time", now());
            list("feedback", r.uid()).add(f);
            message(r.user, "意见建议已收到", "您提交的意见建议（编号 " + f.get("id") + "）已收到：" + r.s("conflict_content"));
            return new JSONObject().fluentPut("id", f.get("id"));
        });
        route("/gsp/fsx06001", true, r -> {
            edit(mine(r, r.s("convenientlyId", "id")), r);
            return new JSONObject().fluentPut("status", "00");
        });
        route("/gsp/fsx06007", true, r -> {
            list("posts", "all").remove(mine(r, r.s("id", "convenientlyId", "conveniently_id")));
            return new JSONObject();
        });
        // 没有区域的帖子（未定位）只在“全部”（全市）下列出
        route("/gsp/fsx06004", false, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : list("posts", "all")) {
                if ((r.s("conveniently_type").isEmpty() || r.s("conveniently_type").equals(p.getString("conveniently_type")))
                        && (p.getString("regn_code").isEmpty() ? DataCenter.TENANCY_ID.equals(r.s("regn_code"))
                        : p.getString("regn_code").startsWith(r.s("regn_code").replaceAll("0+$", "")))
                        && p.getString("tag_no").contains(r.s("tag_no"))) {
                    out.add(view(p, r));
                }
            }
            if ("02".equals(r.s("sort_code"))) {
                out.sort((a, b) -> b.getIntValue("countPraise") - a.getIntValue("countPraise"));
            } else {
                Collections.reverse(out);
            }
            return page(r, out, "zmhdConvenientlyDolist");
        });
        route("/gsp/fsx06013", true, r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : list("posts", "all")) {
                boolean liked = p.getJSONArray("likes").contains(r.uid());
                if ((r.uid().equals(p.getString("publish_user_id")) || liked)
                        && (r.s("conveniently_type").isEmpty() || r.s("conveniently_type").equals(p.getString("conveniently_type")))) {
                    out.add(view(p, r));
                }
            }
            return page(r, out, "zmhdConvenientlyDolist");
        });
        route("/gsp/fsx06008", false, r -> view(post(r.s("id", "conveniently_id", "convenientlyId")), r));
        Handler like = r -> {
            JSONObject p = post(r.s("conveniently_id", "convenientlyId", "id"));
            JSONArray likes = p.getJSONArray("likes");
            likes.remove(r.uid());
            if (!"00".equals(r.s("praise_type", "del_flag"))) {
                likes.add(r.uid());
            }
            return new JSONObject().fluentPut("countPraise", likes.size());
        };
        route("/gsp/fsx06012", true, like);
        route("/gsp/fsx06006", true, like);
    }

    private static void edit(JSONObject p, Req r) {
        for (String f : new String[]{"content", "url", "tag_no", "regn_code", "location", "phone", "title", "report_reason", "regn_name"}) {
            if (!r.s(f).isEmpty() || !p.containsKey(f)) {
                p.put(f, r.s(f));
            }
        }
        if (!r.s("scene_code").isEmpty()) {
            p.put("category_id", r.s("scene_code"));
            p.put("conveniently_type", r.s("scene_code"));
        } else if (!r.s("conveniently_type").isEmpty()) {
            p.put("conveniently_type", r.s("conveniently_type"));
        }
        p.putIfAbsent("conveniently_type", "");
    }

    private JSONObject post(String id) {
        for (JSONObject p : list("posts", "all")) {
            if (p.getString("id").equals(id)) {
                return p;
            }
        }
        throw new Fail("FSX060000001", "内容不存在");
    }

    private JSONObject mine(Req r, String id) {
        JSONObject p = post(id);
        if (!r.uid().equals(p.getString("publish_user_id"))) {
            throw new Fail("FSX060000002", "只能修改自己发布的内容");
        }
        return p;
    }

    private static JSONObject view(JSONObject p, Req r) {
        JSONObject v = copy(p);
        JSONArray likes = p.getJSONArray("likes");
        v.remove("likes");
        return v.fluentPut("countPraise", likes.size()).fluentPut("isLike", r.user != null && likes.contains(r.uid()) ? "1" : "0");
    }

    // ---------------------------------------------------------------- 电子证照

    private void licences() {
        route("/elms/api/getDLicenseType", false, r -> seed.getJSONArray("licenseTypes"));
        route("/elms/api/saveDtypeLicenseData", true, r -> {
            JSONObject type = null;
            for (JSONObject t : objects(seed.getJSONArray("licenseTypes"))) {
                if (t.getString("TEMPLATE_ID").equals(r.s("template_id"))) {
                    type = t;
                }
            }
            if (type == null || r.s("el_no").isEmpty()) {
                throw new Fail("ELMS00000001", "证照类别或证照号码不正确");
            }
            JSONObject l = new JSONObject().fluentPut("OID", String.valueOf(seq.incrementAndGet())).fluentPut("EL_NO", r.s("el_no"))
                    .fluentPut("TEMPLATE_ID", type.get("TEMPLATE_ID")).fluentPut("TEMPLATE_VERSION", r.s("version"))
                    .fluentPut("RECORD_SUBJECT", type.get("TITLE")).fluentPut("ISSUING_DEPARTMENT_NAME", type.get("ISSUING_DEPARTMENT_NAME"))
                    .fluentPut("TYPE_CODE", type.get("TYPE_CODE")).fluentPut("TRUSTWORTHINESS_LEVEL", "D")
                    .fluentPut("POSSESSOR_NAME", r.s("possessor_name")).fluentPut("IMAGES", store(r));
            // 再次添加同类证照时替换原证照（添加页的提示）
            list("licences", r.uid()).removeIf(o -> o.getString("TEMPLATE_ID").equals(l.getString("TEMPLATE_ID")));
            list("licences", r.uid()).add(l);
            return new JSONObject().fluentPut("OID", l.get("OID"));
        });
        route("/elms/api/getlicenseinfo", true, r -> list("licences", r.uid()));
        route("/elms/api/setLicenseInvalid", true, r -> {
            if (!list("licences", r.uid()).removeIf(l -> l.getString("EL_NO").equals(r.s("el_no")))) {
                throw new Fail("ELMS00000002", "证照不存在");
            }
            return new JSONObject();
        });
        Handler view = r -> new JSONObject().fluentPut("url", licencePage(r));
        route("/elms/api/licenseviewpath", true, view);
        // 证照详情页：应用在网页容器里按 oid 打开（不带令牌头）
        route("/elms/api/licenseViewPathCheckToken", false, r -> licenceHtml(r.s("oid")));
        // 证照上的登记二维码（GET，oid 或 el_no 在查询串里）：答复 {uri}
        route("/elms/api/ViewPathByQrcode", true, r -> new JSONObject().fluentPut("uri", licencePage(r)));
    }

    private String licencePage(Req r) {
        for (JSONObject l : list("licences", r.uid())) {
            if (l.getString("OID").equals(r.s("oid")) || l.getString("EL_NO").equals(r.s("el_no"))) {
                return abs("/h5/licence?oid=" + l.get("OID"));
            }
        }
        throw new Fail("ELMS00000002", "证照不存在");
    }

    /** 按 oid 显示已存的证照（证照页与证照详情页）。 */
    private Raw licenceHtml(String oid) {
        JSONObject l = anyOwner("licences", "OID", oid);
        return l == null ? html("电子证照", "证照不存在") : html(l.getString("RECORD_SUBJECT"), "证照号码：" + esc(l.getString("EL_NO")),
                "持证人：" + esc(l.getString("POSSESSOR_NAME")), "发证机关：" + esc(l.getString("ISSUING_DEPARTMENT_NAME")));
    }

    // ---------------------------------------------------------------- 图片上传与下载

    private void images() {
        // 种子里的图标、封面与横幅（/img/*.png）：各为一张纯色图，颜色由名字得出
        java.util.regex.Matcher img = java.util.regex.Pattern.compile("\"(/img/[^\"]+)\"").matcher(seed.toJSONString());
        while (img.find()) {
            byte[] png = solidPng(img.group(1));
            route(img.group(1), false, r -> new Raw(200, "image/png", png, null));
        }
        route("/APPS/storage/imageUpload", true, r -> new JSONObject().fluentPut("result", store(r)));
        // 唯一的调用方（ccbs 人工认证页）以 OkHttp 直接上传，按顶层 ObjNm 读答复：不套网关外层
        route("/image-service/uploadImage", false, r -> {
            List<String> names = store(r);
            JSONObject out = new JSONObject().fluentPut("result", names).fluentPut("ObjNm", names.isEmpty() ? "" : names.get(0));
            return new Raw(200, "application/json;charset=utf-8", out.toJSONString().getBytes(StandardCharsets.UTF_8), null);
        });
        route("/image-service/downloadImage", false, r -> {
            byte[] data = files.get(r.s("ObjNm"));
            if (data == null) {
                return new Raw(404, "text/plain", new byte[0], null);
            }
            return new Raw(200, "image/jpeg", data, null);
        });
    }

    private static byte[] solidPng(String name) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private List<String> store(Req r) {
        List<String> names = new ArrayList<>();
        for (byte[] part : r.parts) {
            String name = r.s("ObjNm").isEmpty() || r.parts.size() > 1 ? "IMG" + seq.incrementAndGet() + ".jpg" : r.s("ObjNm");
            files.put(name, part);
            names.add(name);
        }
        return names;
    }

    // ---------------------------------------------------------------- 智能问答（qa-service 报文：msgHead / msgEntity）

    private void chat() {
        for (String op : new String[]{"register", "getHotWordList", "getHotQuestionList", "chat", "saveUserSatisfaction", "logout"}) {
            route("/qa-service/qaSrv/" + op, false, r -> {
                JSONObject entity = new JSONObject().fluentPut("SESSION_ID", r.s("SESSION_ID").isEmpty() ? "SE" + hex(8) : r.s("SESSION_ID"));
                List<JSONObject> rows = new ArrayList<>();
                if ("getHotWordList".equals(op)) {
                    // 每个热点词附其相关问题（LIST11）：名称含该词的事项
                    for (Object w : seed.getJSONArray("hotWords")) {
                        rows.add(new JSONObject().fluentPut("KEYWORD_ID", rows.size() + 1).fluentPut("KEYWORD_NAME", w)
                                .fluentPut("LIST11", questions(s -> s.getString("matter_name").contains((String) w))));
                    }
                } else if ("getHotQuestionList".equals(op) || "chat".equals(op)) {
                    // 点选的问题按 QUESTION_ID，输入的按文字匹配事项名
                    rows.addAll(questions(s -> r.s("QUESTION_ID").isEmpty() ? s.getString("matter_name").contains(r.s("QUESTION"))
                            : r.s("QUESTION_ID").equals(s.getString("matter_id"))));
                    if ("chat".equals(op)) {
                        // 点选的问题，或问句里说出的事项（全称或简称，取最长的）：答案类型 3，标准答案为事项编号（应用经 fsx05002 打开该事项）
                        String named = r.s("QUESTION_ID");
                        int longest = 0;
                        for (JSONObject s : named.isEmpty() ? services(s -> true) : new ArrayList<JSONObject>()) {
                            for (String name : new String[]{s.getString("matter_name"), s.getString("short_matter_name")}) {
                                if (name != null && name.length() > longest && r.s("QUESTION").contains(name)) {
                                    named = s.getString("matter_id");
                                    longest = name.length();
                                }
                            }
                        }
                        String matter = named;
                        rows.removeIf(q -> matter.equals(q.getString("QUESTION_ID")));
                        // 否则 01 + 答案类型 1：文字答复，附相关问题；03：答不了（应用提示拨打客服电话）
                        entity.put("RESULT_TYPE", rows.isEmpty() && named.isEmpty() ? "03" : "01");
                        entity.put("ANSWER_TYPE", named.isEmpty() ? "1" : "3");
                        entity.put("STANDARD_ANSWER", !named.isEmpty() ? named : rows.isEmpty() ? "" : "您可以办理：" + rows.remove(0).getString("QUESTION_NAME"));
                        entity.put("QUESTION_LIST", new ArrayList<>(rows));
                        entity.put("QUESTION", r.s("QUESTION"));
                    }
                }
                int limit = num(r.s("HOT_COUNT"), rows.size());
                entity.put("LIST1", rows.subList(0, Math.min(limit, rows.size())));
                JSONObject head = new JSONObject().fluentPut("sys_tx_status", "00").fluentPut("sys_resp_code", "200").fluentPut("sys_resp_desc", "");
                byte[] data = new JSONObject().fluentPut("msgHead", head).fluentPut("msgEntity", entity).toJSONString().getBytes(StandardCharsets.UTF_8);
                return new Raw(200, "application/json;charset=utf-8", data, null);
            });
        }
    }

    /** 问答里的问题：事项编号与名称 */
    private List<JSONObject> questions(java.util.function.Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : services(filter)) {
            out.add(new JSONObject().fluentPut("QUESTION_ID", s.get("matter_id")).fluentPut("QUESTION_NAME", s.get("matter_name")));
        }
        return out;
    }

    // ---------------------------------------------------------------- 页面（应用在网页容器里打开的地址）

    private void pages() {
        // 单页应用外壳：# 之后的路由不发到服务器，页面按 accessLink 显示当前用户
        route("/dist/index.html", false, r -> {
            String no = links.get(r.s("accessLink"));
            return html("政务服务", no == null ? "未登录" : "当前用户：" + users.get(no).getString("loginNo"));
        });
        // 三方办事项的办事指南（h5webs/#/BusinessGuide?ssqdCode=…）：同一单页应用外壳
        route("/h5webs/", false, routes.get("/dist/index.html"));
        route("/dist/agreement/user.html", false, r -> html("用户协议", "欢迎使用本应用。使用前请阅读本协议；登录即表示您同意本协议。",
                "您应妥善保管账户与密码，通过本应用办理的事项以您提交的信息为准。"));
        route("/dist/agreement/privacy.html", false, r -> html("隐私政策", "我们只为办理您申请的事项收集必要的个人信息。",
                "未经您同意，我们不会向第三方提供您的个人信息，法律法规另有规定的除外。"));
        route("/dist/elecLicense/manual.html", false, r -> html("使用指南", "一、阅读并同意授权协议；二、进行人脸识别；三、查询并确认电子营业执照。"));
        route("/dist/elecLicense/author.html", false, r -> html("授权协议", "您同意本应用为核验身份查询您的电子营业执照及征信信息。"));
        // 统一身份认证的修改信息页：按 personToken 显示该令牌所属账户
        route("/renzheng/open/m/info/goModifyUserInfo", false, r -> {
            String no = tokens.get(r.s("personToken"));
            return no == null ? html("修改信息", "登录已失效，请重新登录")
                    : html("修改信息", "账号：" + esc(no), "手机号：" + esc(users.get(no).getString("mobile")));
        });
        // 证照页（licenseviewpath 与登记二维码给出的地址）：按 oid 显示已存的证照
        route("/h5/licence", false, r -> licenceHtml(r.s("oid")));
        // 办事页“政策检索”打开的政策解读页
        route("/zwxx/zcwj/zcjd/index.html", false, r -> html("政策解读", "暂无政策解读"));
        // 资讯站：登录跳转按 token（银行令牌）记下会话，再跳到 returnurl（无 returnurl 时为资讯列表）
        route("/v1/udp/open/redirect", false, r -> {
            String back = r.s("returnurl");
            if (newsUser(r.s("token")) != null) {
                r.ex.getResponseHeaders().add("Set-Cookie", "udptoken=" + r.s("token") + "; Path=/");
            }
            return new Raw(302, "text/plain", new byte[0], back.isEmpty() ? abs("/h5/news") : back);
        });
        // 资讯站外壳（# 之后的路由不发到服务器）：资讯列表，有会话时加上该用户收藏的资讯（我的收藏）
        route("/news/", false, r -> {
            List<String> rows = newsLinks(n -> true);
            JSONObject u = newsUser(cookie(r, "udptoken"));
            if (u != null) {
                List<JSONObject> saved = list("newsCollections", u.getString("userId"));
                rows.add("我的收藏：" + (saved.isEmpty() ? "暂无收藏" : ""));
                rows.addAll(newsLinks(n -> saved.stream().anyMatch(c -> n.getString("id").equals(c.getString("id")))));
            }
            return html("资讯", rows.toArray(new String[0]));
        });
        // 资讯页：无 id 时为列表，有 id 时为该条资讯（有会话时可收藏）
        route("/h5/news", false, r -> {
            if (r.s("id").isEmpty()) {
                return html("资讯", newsLinks(n -> true).toArray(new String[0]));
            }
            JSONObject n = news(r.s("id"));
            String collect = newsUser(cookie(r, "udptoken")) == null ? "" : "<a href=\"" + abs("/h5/news/collect?id=" + esc(r.s("id"))) + "\">收藏</a>";
            return html(n.getString("title"), esc(n.getString("origin") + " " + n.getString("pushTime")), n.getString("memo"), collect);
        });
        route("/h5/news/collect", false, r -> {
            JSONObject u = newsUser(cookie(r, "udptoken"));
            if (u == null) {
                throw new Fail("UDP000000001", "未登录");
            }
            String id = news(r.s("id")).getString("id");
            List<JSONObject> saved = list("newsCollections", u.getString("userId"));
            if (saved.stream().noneMatch(c -> id.equals(c.getString("id")))) {
                saved.add(new JSONObject().fluentPut("id", id).fluentPut("time", now()));
            }
            return new Raw(302, "text/plain", new byte[0], abs("/h5/news?id=" + id));
        });
        // 目录里事项、应用与资讯的页面（各列表点开的 url）
        route("/h5/matter", false, r -> {
            for (JSONObject m : services(m -> m.getString("id").equals(r.s("id")))) {
                return html(m.getString("matter_name"), "事项编号：" + esc(m.getString("matter_id")));
            }
            throw new Fail("H5MATTER0001", "事项不存在");
        });
        route("/h5/app", false, r -> {
            for (JSONObject m : services(m -> m.getString("id").equals(r.s("id")))) {
                return html(m.getString("matter_name"), "应用：" + esc(m.getString("app_name")));
            }
            throw new Fail("H5APP0001", "应用不存在");
        });
        // ccbs 网页页（MyWebviewActivity）按地址打开的首页；搜索结果里“下载应用”打开的应用市场页
        route("/", false, r -> html("首页", "网页"));
        route("/o/simple.jsp", false, r -> html("应用下载", "应用：" + esc(r.s("pkgname"))));
        route("/h5/pay", false, this::payPage);
    }

    private JSONObject news(String id) {
        for (JSONObject n : objects(seed.getJSONArray("news"))) {
            if (n.getString("id").equals(id)) {
                return n;
            }
        }
        throw new Fail("FSX110050001", "资讯不存在");
    }

    /** 种子资讯中合条件的，各自链到资讯页。 */
    private List<String> newsLinks(java.util.function.Predicate<JSONObject> filter) {
        List<String> rows = new ArrayList<>();
        for (JSONObject n : objects(seed.getJSONArray("news"))) {
            if (filter.test(n)) {
                rows.add("<a href=\"" + abs("/h5/news?id=" + n.getString("id")) + "\">" + esc(n.getString("title")) + "</a>");
            }
        }
        return rows;
    }

    /** 持该银行令牌（fsx12004 发出）的用户，没有时为 null。 */
    private JSONObject newsUser(String bankToken) {
        for (JSONObject u : users.values()) {
            if (!bankToken.isEmpty() && bankToken.equals(u.getString("bankToken"))) {
                return u;
            }
        }
        return null;
    }

    private static String cookie(Req r, String name) {
        for (String c : r.header("Cookie").split(";\\s*")) {
            if (c.startsWith(name + "=")) {
                return c.substring(name.length() + 1);
            }
        }
        return "";
    }

    /** 缴费页（支付库的网页容器打开）：订单与状态；“支付”以支付库约定的 js://webview 链接交给应用里的支付 SDK。 */
    private Raw payPage(Req r) {
        JSONObject o = anyOwner("orders", "ID", r.s("order"));
        if (o == null) {
            return html("缴费", "订单不存在");
        }
        String id = esc(o.getString("ID"));
        return html("缴费", "订单号：" + id, "缴费种类：" + esc(o.getString("PyF_ClCd")), "状态：" + esc(o.getString("RSRVTN_STATUS")),
                "<a href=\"js://webview?order=" + id + "&&quot;?Py_Ordr_No=" + id + "&quot;&selectpay=03&pyOrdrNo=" + id + "\">支付</a>");
    }

    /** 纯页面：标题与各段文字。 */
    private static Raw html(String title, String... paragraphs) {
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(title))
                .append("</title></head><body><h1>").append(esc(title)).append("</h1>");
        for (String p : paragraphs) {
            sb.append("<p>").append(p).append("</p>");
        }
        return new Raw(200, "text/html;charset=utf-8", sb.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), null);
    }

    private static String esc(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- 共用

    private List<JSONObject> list(String area, String owner) {
        return lists.computeIfAbsent(area + ":" + owner, k -> new CopyOnWriteArrayList<>());
    }

    /** 当前用户绑定的某类社保卡（最后绑定的一张）；没有时按未参保答复。 */
    private JSONObject card(Req r, String type) {
        JSONObject found = null;
        for (JSONObject c : list("cards", r.uid())) {
            found = type.equals(c.getString("type")) ? c : found;
        }
        if (found == null) {
            throw new Fail("MNG300530001", "未查询到参保信息");
        }
        return found;
    }

    /** 参保人姓名：实名姓名，未实名时为登录名。 */
    private static String name(Req r) {
        String name = r.user.getString("name");
        return name.isEmpty() ? r.user.getString("loginNo") : name;
    }

    /** 18 位身份证号的性别（第 17 位奇男偶女）与出生日期（第 7-14 位）。 */
    private static String gender(String id) {
        return id.length() < 17 ? "" : (id.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    private static String birth(String id) {
        return id.length() < 14 ? "" : id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14);
    }

    /** 任一用户在该区域里 idKey 为 id 的记录（不带令牌打开的页面按记录 id 找），没有时为 null。 */
    private JSONObject anyOwner(String area, String idKey, String id) {
        for (Map.Entry<String, List<JSONObject>> e : lists.entrySet()) {
            for (JSONObject o : e.getKey().startsWith(area + ":") ? e.getValue() : new ArrayList<JSONObject>()) {
                if (id.equals(o.getString(idKey))) {
                    return o;
                }
            }
        }
        return null;
    }

    private JSONObject find(String area, Req r, String idKey, String id) {
        for (JSONObject o : list(area, r.uid())) {
            if (id.equals(o.getString(idKey))) {
                return o;
            }
        }
        return null;
    }

    /**
     * 人脸比对（银行比对服务的替身，不比对相貌）：Comm_Auth_Fields（JSON：name、idNo、photo）须带照片，其姓名与证件号须是
     * 核验的人（name、idNo），账户已实名时核验的人须是账户本人；交互码由 faceAuthFields 发出的，须是发给本账户的。
     * 结果记入 out：通过为 code "0"，不通过为所拒的码与信息。
     */
    private JSONObject faceCheck(Req r, String name, String idNo, JSONObject out) {
        JSONObject fields;
        try {
            fields = JSON.parseObject(r.s("Comm_Auth_Fields"));
        } catch (RuntimeException e) {
            fields = null;
        }
        if (fields == null || fields.getString("photo") == null || fields.getString("photo").isEmpty()) {
            return out.fluentPut("code", "FV0002").fluentPut("msg", "未查到人脸比对结果");
        }
        String trace = r.s("SYS_EVT_TRACE_ID");
        if (find("faces", r, "uuid", trace) == null && anyOwner("faces", "uuid", trace) != null) {
            return out.fluentPut("code", "FV0001").fluentPut("msg", "刷脸流水不存在");
        }
        String own = r.user.getString("idcard");
        if (idNo.isEmpty() || !idNo.equalsIgnoreCase(fields.getString("idNo")) || !name.equals(fields.getString("name"))
                || !own.isEmpty() && (!own.equalsIgnoreCase(idNo) || !r.user.getString("name").equals(name))) {
            return out.fluentPut("code", "ZCMTS1003911").fluentPut("msg", "人脸识别信息与证件信息不符");
        }
        return out.fluentPut("code", "0").fluentPut("msg", "核验通过");
    }

    private void message(JSONObject u, String title, String content) {
        list("messages", u.getString("userId")).add(0, new JSONObject().fluentPut("noticeId", String.valueOf(seq.incrementAndGet()))
                .fluentPut("title", title).fluentPut("content", content)
                // 应用以 CommonUtils.stampToDate 显示：毫秒时间戳
                .fluentPut("pubTime", String.valueOf(System.currentTimeMillis())).fluentPut("read", false));
    }

    /** 分页：第 tPageJump 页（从 1 起），每页 tRecInPage 条。 */
    private static JSONObject page(Req r, List<?> all, String key) {
        int size = Math.max(1, r.size());
        int from = Math.min(all.size(), (Math.max(1, r.page()) - 1) * size);
        int pages = (all.size() + size - 1) / size;
        List<?> part = all.subList(from, Math.min(all.size(), from + size));
        JSONObject comm = new JSONObject().fluentPut("totalPage", pages).fluentPut("totalRec", all.size())
                .fluentPut("tCurrTotalPage", pages).fluentPut("tCurrTotalRec", part.size());
        return new JSONObject().fluentPut(key, new ArrayList<>(part)).fluentPut("txnCommCom", comm);
    }

    private String abs(String path) {
        return path == null || !path.startsWith("/") ? path : base + path;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static JSONObject copy(JSONObject o) {
        return new JSONObject(new HashMap<>(o));
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    private static JSONObject loadSeed() {
        try (InputStream in = GovServer.class.getResourceAsStream("seed.json")) {
            byte[] data = in != null ? readAll(in)
                    : Files.readAllBytes(Paths.get(System.getProperty("govserver.seed", "stubs/govserver/seed.json")));
            return JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("govserver: seed.json not found", e);
        }
    }
}
