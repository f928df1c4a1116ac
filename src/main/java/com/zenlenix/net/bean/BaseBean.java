package com.zenlenix.net.bean;

/**
 * Base of beans that carry a server id.
 */
public class BaseBean {
    public int id;
}
