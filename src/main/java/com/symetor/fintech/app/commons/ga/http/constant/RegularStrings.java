package com.symetor.fintech.app.commons.ga.http.constant;

import llbt.ccb.dxga.utils.Utils;

/**
 * Input checks; the name, id card and phone rules are those of Utils.
 */
public class RegularStrings {
    public static boolean isLegalName(String name) {
        return Utils.isLegalName(name);
    }

    public static boolean isLegalContactName(String name) {
        return Utils.isLegalContactName(name);
    }

    public static boolean isIdCardNum(String idNum) {
        return Utils.isIdCardNum(idNum);
    }

    public static boolean isTelPhoneNumber(String phoneNumber) {
        return Utils.isTelPhoneNumber(phoneNumber);
    }

    /**
     * 12 to 19 digits.
     */
    public static boolean isBankCardNum(String cardNum) {
        return cardNum != null && cardNum.matches("\\d{12,19}");
    }
}
