/*
 * A callback with one argument-free method, left to its implementer.
 */
package com.media.photolock.applock.applocker.Interfaces;

public interface OnServiceDisaconnct {
    void closeActivaty();
}
