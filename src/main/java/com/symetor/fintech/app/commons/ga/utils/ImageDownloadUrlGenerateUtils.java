package com.symetor.fintech.app.commons.ga.utils;

/**
 * 拼图片服务的下载地址：基础地址（以 "?" 结尾）+ ObjNm、bucketId、C-App-Id 三个参数
 */
public class ImageDownloadUrlGenerateUtils {

    private final String baseUrl;

    private ImageDownloadUrlGenerateUtils(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static ImageDownloadUrlGenerateUtils getInstance(String baseUrl) {
        return new ImageDownloadUrlGenerateUtils(baseUrl);
    }

    /**
     * @param bucketId 存储桶，如 GSP_PUBLIC / GSP_PRIVATE
     * @param appId    C-App-Id
     * @param objNm    上传后返回的文件名
     */
    public String generateDownloadUrl(String bucketId, String appId, String objNm) {
        return baseUrl + "ObjNm=" + objNm + "&bucketId=" + bucketId + "&C-App-Id=" + appId;
    }
}
