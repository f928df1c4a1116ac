/*
 * Empty marker class that carries no data; only its type matters.
 */
package com.zenlenix.event

class AppExitEvent
