/*
 * Holds connection settings for the call stack: the Janus server URL, the STUN and TURN addresses,
 * the TURN credentials, the CTI base URL and a fixed user id. Each URL is passed through
 * DataCenter.on before use.
 */
package llbt.ccb.dxga.video;

/**
 * 配置信息
 */
public interface JanusConfig {
    /**
     * 外网地址
     */
    public static final String JANUS_SERVER_URL = llbt.ccb.dxga.base.DataCenter.on("https://media-gateway.example/janus");

    /*
     * 注册用的信息
     */
    public static final String STUN_URL = llbt.ccb.dxga.base.DataCenter.on("stun:203.0.113.10:3478");
    /**
     * SipGateway puts both TURN URLs in one ICE server entry, so they share TURN_USERNAME and
     * TURN_PASSWORD.
     */
    public static final String UDP_TURN_URL = llbt.ccb.dxga.base.DataCenter.on("turn:203.0.113.10:3478?transport=udp");
    public static final String TCP_TURN_URL = llbt.ccb.dxga.base.DataCenter.on("turn:203.0.113.10:3478?transport=tcp");
    public static final String TURN_USERNAME = "turn-user";
    public static final String TURN_PASSWORD = "TURN_PASSWORD_PLACEHOLDER";

    /*
   注册请求CTI 地址
     */
    public static final String CTI_BASE_URL = llbt.ccb.dxga.base.DataCenter.on("http://203.0.113.20:8201/csc-cti");

    public static final String USER_ID = "123451";

}
