/*
 * Binds a layout that exposes no views: only the root reaches NoVariablesBinding.
 */
package com.media.photolock.applock.databinding;

import android.view.View;

public abstract class ContentMain2Binding extends NoVariablesBinding {

  protected ContentMain2Binding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root);
  }
}
