package com.zenlenix.net;

/**
 * A page of T in a gateway reply; no field of it is read yet.
 */
public class ListResponse<T> {
}
