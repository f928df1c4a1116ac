package com.dalrivan.basewrite.request.core;

public interface BaseResponse<Data> {

  /**
   * 请求回调
   * @param request 当前请求类
   * @param response 服务器返回的类
   */
  void onResponse(BaseRequest request, Data response);

  /**
   * 网络或数据解析异常等
   * @param request 当前请求类
   */
  void onResponseError(BaseRequest request);
}
