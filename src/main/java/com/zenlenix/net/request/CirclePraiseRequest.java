/*
 * Request body with a baby id, customer id and post id.
 */
package com.zenlenix.net.request;

public class CirclePraiseRequest {
    public int babyId;
    public int customerId;
    public int postId;
}
