package com.zenlenix.net.request;

/**
 * Request body; no field of it is set by the app yet.
 */
public class CourseProcessRequest {
}
