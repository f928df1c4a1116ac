/*
 * QR code result holding a URL string and an expiry in seconds as a long.
 */
package com.zenlenix.net.response;

public class QRCodeResponse {

    public String url;
    public long expireSeconds;
}
