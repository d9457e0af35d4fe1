package com.symetor.fintech.app.commons.web;

/**
 * ImagePicker 的图片加载器，与 llbt.ccb.dxga.ccbs.interaction.util.GlideImageLoader 相同
 */
public class GlideImageLoader extends llbt.ccb.dxga.ccbs.interaction.util.GlideImageLoader {
}
