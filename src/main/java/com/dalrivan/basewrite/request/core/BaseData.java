package com.dalrivan.basewrite.request.core;

/**
 * ref: BaseData
 * description:
 * <pre>
 *   1、服务器返回的数据类都必须继承于 BaseData
 * </pre>
 */
public class BaseData {
  public String return_code;
  public String return_msg;
}
