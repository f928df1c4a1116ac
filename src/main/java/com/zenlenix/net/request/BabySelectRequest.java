/*
 * Request body with a baby id and a customer id.
 */
package com.zenlenix.net.request;

public class BabySelectRequest {
    public int babyId;
    public int customerId;
}
