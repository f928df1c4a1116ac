package com.zenlenix.net.request;

/**
 * value holds a MiniProgramParam written as JSON text.
 */
public class MiniProgramParamRequest {
    public String value;
}
