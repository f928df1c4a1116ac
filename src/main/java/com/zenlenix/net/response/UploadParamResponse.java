package com.zenlenix.net.response;

/**
 * STS credentials from gateway/aliyun/oss/certificate/sts; no field of it is read yet.
 */
public class UploadParamResponse {
}
