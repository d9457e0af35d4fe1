/*
 * Single-method callback that receives the photo comparison result bean.
 */
package hc.mhis.paic.com.essclibrary.listener;

import essclib.pingan.ai.request.biap.bean.CheckPhotoReultBean;

/**
 * 人脸检测页的比对结果回调
 */
public interface PingAnFaceLitener {

    void onResult(CheckPhotoReultBean result);
}
