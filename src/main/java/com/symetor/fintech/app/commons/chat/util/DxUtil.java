/*
 * Checks whether a matter ID exactly matches one of nine fixed codes. The match is case-sensitive,
 * and null simply returns false.
 */
package com.symetor.fintech.app.commons.chat.util;

import java.util.ArrayList;
import java.util.List;

public class DxUtil {
    public static boolean DetectionMatterId(String matterId){
        List<String> list = new ArrayList<>();
        list.add("02-wd-xxxt");
        list.add("02-wd-xxtz");
        list.add("02-wd-grzx");
        list.add("02-wd-szzx");
        list.add("02-wd-sztc");
        list.add("02-fw-ggjysp");
        list.add("02-fw-ggtsg");
        list.add("02-wd-szyhm");
        list.add("02-wd-jfls");
        return list.contains(matterId);
    }
}
