/*
 * Request body with a single public int, libraryId, and no behaviour.
 */
package com.zenlenix.net.request;

public class LibraryCollectRequest {

    public int libraryId;
}
