/*
 * Declares an empty class with no members; no database work happens here.
 */
package com.zenlenix.db.study.model;

public class SentenceItemDbModel {
}
