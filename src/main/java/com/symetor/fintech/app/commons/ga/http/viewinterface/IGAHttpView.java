package com.symetor.fintech.app.commons.ga.http.viewinterface;

import com.symetor.fintech.app.commons.http.IHttpUiView;

/**
 * Base of the gateway view interfaces.
 */
public interface IGAHttpView extends IHttpUiView {
}
