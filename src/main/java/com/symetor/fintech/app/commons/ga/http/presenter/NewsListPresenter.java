package com.symetor.fintech.app.commons.ga.http.presenter;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

import java.util.HashMap;

/**
 * 资讯列表: holds the news tab id -> code map given to GaModuleInitializer.
 */
public class NewsListPresenter extends GAHttpPresenter<IGAHttpView> {
    public static HashMap<String, Integer> map;

    public NewsListPresenter(IGAHttpView view) {
        super(view);
    }
}
