package com.zenlenix.net.response;

/**
 * Data of a gateway reply; no field of it is read yet.
 */
public class SectionViewStatusResponse {
}
