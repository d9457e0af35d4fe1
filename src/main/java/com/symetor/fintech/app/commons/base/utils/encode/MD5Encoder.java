package com.symetor.fintech.app.commons.base.utils.encode;

/**
 * MD5 摘要，同 llbt.ccb.dxga.utils.MD5Encoder
 */
public class MD5Encoder extends llbt.ccb.dxga.utils.MD5Encoder {
}
