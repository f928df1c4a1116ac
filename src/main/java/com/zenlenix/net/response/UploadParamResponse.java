package com.zenlenix.net.response;

/**
 * STS credentials from gateway/aliyun/oss/certificate/sts, which OssFileManager signs its uploads
 * with.
 */
public class UploadParamResponse {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
}
