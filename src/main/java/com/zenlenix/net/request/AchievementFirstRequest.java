/*
 * Request body of three public ints (customer id, type and day) with no logic.
 */
package com.zenlenix.net.request;

public class AchievementFirstRequest {
    public int customerId;
    public int type;
    public int day;
}
