// Stand-in for the maker's framework module (com.symetor.framework): result of an identity check.
package com.symetor.framework.transaction.indentityverify.controller;

public class IdentityVerifyRequestController {
    public interface IdentityVerifyResultListener {
        void result(boolean success);
    }
}
