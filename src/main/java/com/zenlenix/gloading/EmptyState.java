package com.zenlenix.gloading;

/** What the empty page shows. */
public class EmptyState {
    public String message;
}
