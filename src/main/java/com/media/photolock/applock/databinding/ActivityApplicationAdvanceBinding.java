/*
 * Holds the views of the advanced-settings layout as final public fields, one for each view. A
 * subclass finds the views and passes them in. NoVariablesBinding supplies the binding lifecycle,
 * which never has anything to rebind.
 */
package com.media.photolock.applock.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

public abstract class ActivityApplicationAdvanceBinding extends NoVariablesBinding {
  @NonNull
  public final LinearLayout SettingLayout;

  @NonNull
  public final CheckBox cbAppLocker;

  @NonNull
  public final LinearLayout changePattern;

  @NonNull
  public final TextView changePatternTxt;

  @NonNull
  public final LinearLayout changePin;

  @NonNull
  public final TextView changePinTxt;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameters must arrive in exactly this order. Three are LinearLayouts and two are
   * TextViews, so swapping two of the same type would still compile but would store the wrong view
   * in a field.
   */
  protected ActivityApplicationAdvanceBinding(Object _bindingComponent, View _root,
      LinearLayout SettingLayout, CheckBox cbAppLocker, LinearLayout changePattern, TextView changePatternTxt,
      LinearLayout changePin, TextView changePinTxt, Toolbar toolbar) {
    super(_bindingComponent, _root);
    this.SettingLayout = SettingLayout;
    this.cbAppLocker = cbAppLocker;
    this.changePattern = changePattern;
    this.changePatternTxt = changePatternTxt;
    this.changePin = changePin;
    this.changePinTxt = changePinTxt;
    this.toolbar = toolbar;
  }
}
