/*
 * Gives each network request a distinct int code, 0 through 9, so no two constants share a value.
 */
package llbt.ccb.dxga.base;

/**
 * 网络请求Url code 值
 * <p>
 */

public interface ApiCode {


     int URL_UC00001 = 0;
    int URL_UC00002 = 1;
    int URL_LOGIN=2;
    int URL_UC10001 = 3;
    int URL_UC20001 = 4;
    int URL_UC11002 = 5;
    int URL_UC00003=6;
    int URL_UC99003=7;
    int URL_UC11001=8;
    int URL_FACELOGIN=9;

}
