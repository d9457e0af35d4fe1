package com.symetor.fintech.app.commons.ga.utils;

/**
 * 去应用市场评分，同 llbt.ccb.dxga.utils.ScoreUtils
 */
public class ScoreUtils extends llbt.ccb.dxga.utils.ScoreUtils {
}
