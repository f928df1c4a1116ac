/*
 * Package-private class with no members, visible only within this request package.
 */
package com.zenlenix.net.request;

class LoginWriteRequest {
}
