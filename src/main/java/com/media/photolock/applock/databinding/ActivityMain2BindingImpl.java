/*
 * Finds the main screen's views by id under the root and hands them to the abstract binding.
 */
package com.media.photolock.applock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.media.photolock.applock.R;

public class ActivityMain2BindingImpl extends ActivityMain2Binding {

  public ActivityMain2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Order matches the super constructor. The advanceSettings and appLockAdvanceSettings lookups
    // share a type, so swapping them would compile unnoticed.
    super(bindingComponent, root,
        root.findViewById(R.id.advanceSettings),
        root.findViewById(R.id.appLockAdvanceSettings),
        root.findViewById(R.id.cb_AppLocker),
        root.findViewById(R.id.drawer_layout),
        root.findViewById(R.id.nvagationView),
        root.findViewById(R.id.toolbar));
  }
}
