/*
 * Callback receiving the wallet account-opening url already taken out of the answer.
 */
package com.symetor.fintech.app.commons.ga.http.viewinterface;

/**
 * 钱包开户
 */
public interface IPayOpnActCbView extends IGAHttpView {
    void queryPayOpnActCblSuccess(String url);
}
