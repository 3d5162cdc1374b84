package com.media.photolock.applock;

/**
 * Data-binding variable id table; _all, id 0, is its only entry.
 */
public class BR {
  public static final int _all = 0;
}
