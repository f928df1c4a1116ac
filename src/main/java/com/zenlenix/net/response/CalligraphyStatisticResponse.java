/*
 * Response of two int counts, graspNum and writeNum, with no behaviour.
 */
package com.zenlenix.net.response;

public class CalligraphyStatisticResponse {
    public int graspNum;

    public int writeNum;

}
