/*
 * Creates the content binding from its root alone. The component may be null, and no view under
 * the root is looked up.
 */
package com.media.photolock.applock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ContentMain2BindingImpl extends ContentMain2Binding {

  public ContentMain2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
