/*
 * Holds the main screen's views as final public fields: the two settings rows, the locker switch,
 * the drawer and its navigation view, and the toolbar. A subclass finds them and passes them in.
 */
package com.media.photolock.applock.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMain2Binding extends NoVariablesBinding {
  @NonNull
  public final LinearLayout advanceSettings;

  @NonNull
  public final LinearLayout appLockAdvanceSettings;

  @NonNull
  public final SwitchCompat cbAppLocker;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView nvagationView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The first two parameters are both LinearLayouts, so their order matters. Here cbAppLocker is a
   * SwitchCompat, while the advanced-settings binding's field of the same name is a CheckBox.
   */
  protected ActivityMain2Binding(Object _bindingComponent, View _root,
      LinearLayout advanceSettings, LinearLayout appLockAdvanceSettings, SwitchCompat cbAppLocker,
      DrawerLayout drawerLayout, NavigationView nvagationView, Toolbar toolbar) {
    super(_bindingComponent, _root);
    this.advanceSettings = advanceSettings;
    this.appLockAdvanceSettings = appLockAdvanceSettings;
    this.cbAppLocker = cbAppLocker;
    this.drawerLayout = drawerLayout;
    this.nvagationView = nvagationView;
    this.toolbar = toolbar;
  }
}
