package com.symetor.fintech.app.commons.ga.http.constant;

/**
 * Paths of the gml services (relative to Hosts.getBaseIp()).
 */
public interface IUrisGml {
}
