/*
 * Request type with no fields or methods, so an instance carries no data.
 */
package com.zenlenix.net.request;

public class LibraryListRequest {
}
