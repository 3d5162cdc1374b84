package com.media.photolock.applock.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContentMain2Binding extends ViewDataBinding {

  protected ContentMain2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
