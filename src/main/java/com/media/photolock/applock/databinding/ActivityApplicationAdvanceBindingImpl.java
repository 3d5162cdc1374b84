/*
 * Looks up each view of the advanced-settings layout by id under the root and passes them to the
 * abstract binding.
 */
package com.media.photolock.applock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.media.photolock.applock.R;

public class ActivityApplicationAdvanceBindingImpl extends ActivityApplicationAdvanceBinding {

  public ActivityApplicationAdvanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The lookups follow the super constructor's parameter order. A swap between same-typed views
    // compiles but binds the wrong one.
    super(bindingComponent, root,
        root.findViewById(R.id.SettingLayout),
        root.findViewById(R.id.cb_AppLocker),
        root.findViewById(R.id.change_pattern),
        root.findViewById(R.id.change_pattern_txt),
        root.findViewById(R.id.change_pin),
        root.findViewById(R.id.change_pin_txt),
        root.findViewById(R.id.toolbar));
  }
}
