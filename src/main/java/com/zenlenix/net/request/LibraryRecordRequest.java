/*
 * Request body wrapping a single int id in a public field.
 */
package com.zenlenix.net.request;

public class LibraryRecordRequest {
    public int id;
}
