/*
 * Generic QR code payload. The type string is matched against the TYPE_ constants. The sender is
 * identified by customer id, nickname and mobile, and the payload itself sits in a data field of
 * type T.
 */
package com.zenlenix.qrcode;

public class QRCodeBase<T> {

    /**
     * These are the accepted values for the type field, each naming one kind of payload.
     */
    public static final String TYPE_EXERCISE = "questionDetail";
    public static final String TYPE_POSTER = "poster";
    public static final String TYPE_AI_EVALUATING = "evaluating";
    public static final String TYPE_HOMEWORK_VIEW = "homeworkView";
    public static final String TYPE_HOMEWORK_ADD = "homeworkAdd";

    public String type;

    public int customerId;
    public String nickname;
    public String mobile;

    public T data;


}
