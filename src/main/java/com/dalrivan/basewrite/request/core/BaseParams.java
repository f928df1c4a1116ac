package com.dalrivan.basewrite.request.core;

/**
 * 所有请求参数的基类：token 只用于 FORM 请求的签名，不作为参数发送
 */
public class BaseParams {
  public String token;
}
