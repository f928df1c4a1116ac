/*
 * Declares an empty model class with no fields or methods.
 */
package com.zenlenix.db.model;

public class ExerciseLevelDbModel {
}
