package com.symetor.fintech.app.commons.ga.http.api;

/**
 * Service class named by the gateway helpers (defineApiClassName). Requests go through
 * XHttpMangerUtil, so it declares no calls of its own.
 */
public interface IChatApi {
}
