/*
 * Request body pairing a subject string with an int week, with no behaviour.
 */
package com.zenlenix.net.request;

public class FinishWeekRequest {
    public String subject;
    public int week;
}
