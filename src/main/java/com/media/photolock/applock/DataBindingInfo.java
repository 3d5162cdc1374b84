/*
 * Empty class: it declares no fields or methods.
 */
package com.media.photolock.applock;

public class DataBindingInfo {

}
