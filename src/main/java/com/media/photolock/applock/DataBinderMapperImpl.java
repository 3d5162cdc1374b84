/*
 * Maps layout resource ids to generated binding classes for three layouts:
 * activity_application_advance, activity_main2 and content_main2. The single-view getDataBinder
 * translates the resource id to a local constant, then accepts the view only if its tag matches
 * "layout/<name>_0". getLayoutId does the reverse lookup from tag to resource id.
 * collectDependencies chains the library's base-adapter mapper so its layouts can also be
 * resolved.
 */
package com.media.photolock.applock;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.media.photolock.applock.databinding.ActivityApplicationAdvanceBindingImpl;
import com.media.photolock.applock.databinding.ActivityMain2BindingImpl;
import com.media.photolock.applock.databinding.ContentMain2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYAPPLICATIONADVANCE = 1;

  private static final int LAYOUT_ACTIVITYMAIN2 = 2;

  private static final int LAYOUT_CONTENTMAIN2 = 3;

  /**
   * Keyed by layout resource id, with the local LAYOUT_* constant (1 to 3) as the value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_application_advance, LAYOUT_ACTIVITYAPPLICATIONADVANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main2, LAYOUT_ACTIVITYMAIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main2, LAYOUT_CONTENTMAIN2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and every constant is at least 1. Any layout
    // not listed therefore skips to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view of a listed layout without a tag is rejected with an exception, not a null
      // return.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPLICATIONADVANCE: {
          // The tag must match exactly, so a variant such as "layout/activity_main2_1" throws
          // IllegalArgumentException.
          if("layout/activity_application_advance_0".equals(tag)) {
            return new ActivityApplicationAdvanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_application_advance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN2: {
          if("layout/activity_main2_0".equals(tag)) {
            return new ActivityMain2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main2 is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTMAIN2: {
          if("layout/content_main2_0".equals(tag)) {
            return new ContentMain2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_main2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. For a listed layout, the first view's
    // tag is only checked for null, and null is returned either way.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown or null tags both map to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_application_advance_0", R.layout.activity_application_advance);
      sKeys.put("layout/activity_main2_0", R.layout.activity_main2);
      sKeys.put("layout/content_main2_0", R.layout.content_main2);
    }
  }
}
