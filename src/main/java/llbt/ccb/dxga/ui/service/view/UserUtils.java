/*
 * Reports whether the logged-in user's real-name level in MemoryData is RC03, RC04 or RC05; any
 * other level, including null, gives false.
 */
package llbt.ccb.dxga.ui.service.view;

import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;

public class UserUtils {
    public static boolean isAuth() {
        MemoryData memoryData = MemoryData.getInstance();
        UserInfoResponseBean userInfo = memoryData.getUserInfo();
        final String loginLvl = userInfo.getUserRealLvl();
        memoryData.getTenancyId();
        return "RC03".equals(loginLvl) || "RC04".equals(loginLvl) || "RC05".equals(loginLvl);
    }
}
