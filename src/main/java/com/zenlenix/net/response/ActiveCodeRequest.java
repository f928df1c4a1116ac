package com.zenlenix.net.response;

/**
 * Body of gateway activation requests; no field is set by the app yet.
 */
public class ActiveCodeRequest {
}
