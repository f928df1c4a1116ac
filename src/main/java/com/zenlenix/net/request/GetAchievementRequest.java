/*
 * Request body holding a customer id and a customer achievement id as ints.
 */
package com.zenlenix.net.request;

public class GetAchievementRequest {
    public int customerId;

    public int customerAchievementId;
}
