/*
 * Receives an app row and its list position when a row's control is used.
 */
package com.media.photolock.applock.applocker.Interfaces;

import com.media.photolock.applock.applocker.Models.AppModel;

public interface OnItemClickListner {
    void onItemClick(AppModel appModel, int position);
}
