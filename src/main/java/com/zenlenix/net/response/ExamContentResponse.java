/*
 * Response type with no fields or methods, so it carries no data.
 */
package com.zenlenix.net.response;

public class ExamContentResponse {
}
