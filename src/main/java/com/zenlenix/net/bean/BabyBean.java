package com.zenlenix.net.bean;

/**
 * Body of gateway/customer/update: the child's profile. birthday is epoch milliseconds as text.
 */
public class BabyBean {
    public int customerId;
    public String name;
    public String gender;
    public String birthday;
    public String province;
    public String headimg;
}
