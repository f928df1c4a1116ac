/*
 * Plain request body carrying two public ints, type and duration, with no behaviour.
 */
package com.zenlenix.net.request;

public class AchievementDurationRequest {
    public int type;
    public int duration;
}
