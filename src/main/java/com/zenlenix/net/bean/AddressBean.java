package com.zenlenix.net.bean;

/**
 * A delivery address; Courier extends it and reads status ("0", "1", "3" or other).
 */
public class AddressBean {
    public String status;
}
