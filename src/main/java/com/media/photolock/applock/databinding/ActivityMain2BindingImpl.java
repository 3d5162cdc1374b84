package com.media.photolock.applock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.media.photolock.applock.R;

/**
 * activity_main2 has no variables: binding only looks its views up.
 */
public class ActivityMain2BindingImpl extends ActivityMain2Binding {

  public ActivityMain2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.advanceSettings),
        root.findViewById(R.id.appLockAdvanceSettings),
        root.findViewById(R.id.cb_AppLocker),
        root.findViewById(R.id.drawer_layout),
        root.findViewById(R.id.nvagationView),
        root.findViewById(R.id.toolbar));
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
