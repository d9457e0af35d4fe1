package llbt.ccb.dxga.http.constants;

/**
 * 北京/用户中心接口的地址常量；接口路径目前直接写在各 ApiHelper 里
 */
public interface IUrl {
}
