/*
 * Request body with two ids: customerId and delCustomerId.
 */
package com.zenlenix.net.request;

public class CustomerDeleteRequest {
    public int customerId;
    public int delCustomerId;
}
