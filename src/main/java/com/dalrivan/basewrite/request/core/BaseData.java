package com.dalrivan.basewrite.request.core;

/**
 * ref: BaseData
 * description:
 * <pre>
 *   1、服务器返回的数据类都必须继承于 BaseData
 *   2、return_code/return_msg 由 BaseRequest 从服务器的 code/message 填入，只在失败时有值，成功时为 null
 * </pre>
 */
public class BaseData {
  public String return_code;
  public String return_msg;
}
