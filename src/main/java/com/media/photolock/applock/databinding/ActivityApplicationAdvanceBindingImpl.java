package com.media.photolock.applock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.media.photolock.applock.R;

/**
 * activity_application_advance has no variables: binding only looks its views up.
 */
public class ActivityApplicationAdvanceBindingImpl extends ActivityApplicationAdvanceBinding {

  public ActivityApplicationAdvanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.SettingLayout),
        root.findViewById(R.id.cb_AppLocker),
        root.findViewById(R.id.change_pattern),
        root.findViewById(R.id.change_pattern_txt),
        root.findViewById(R.id.change_pin),
        root.findViewById(R.id.change_pin_txt),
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
