/*
 * Device record holding a customer id, device number, app, device info, BLE MAC and status.
 */
package com.zenlenix.net.response;

public class MyDeviceBean {

    public int customerId;
    public String deviceNo;
    public String app;
    public String deviceInfo;
    public String bleMac;
    public String status;
}
