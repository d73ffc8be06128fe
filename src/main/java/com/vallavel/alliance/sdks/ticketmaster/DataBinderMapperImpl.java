/*
 * Maps data-binding layouts and variable ids for this module, and lists the mappers of the modules
 * it depends on. Its own layout tables are empty, so both binder lookups return null and tag
 * lookups return 0. Real bindings are left to the dependency mappers. Only the variable-id table
 * has entries, and they match the ids in BR.
 */
package com.vallavel.alliance.sdks.ticketmaster;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Auto-generated file. Do not modify!
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with no entries, so get returns the SparseIntArray default of 0 for every layout id,
   * and the tag check below never runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value a tag gets when it is missing from the empty lookup
    // map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 13; for example, 9 yields logoUrl.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.vallavel.alliance.core.DataBinderMapperImpl());
    result.add(new com.dranotix.discoveryapi.DataBinderMapperImpl());
    result.add(new com.dranotix.prepurchase.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "component");
      sKeys.put(2, "configItem");
      sKeys.put(3, "configViewModel");
      sKeys.put(4, "details");
      sKeys.put(5, "group");
      sKeys.put(6, "isEmpty");
      sKeys.put(7, "isLoading");
      sKeys.put(8, "item");
      sKeys.put(9, "logoUrl");
      sKeys.put(10, "rightAligned");
      sKeys.put(11, "showHeader");
      sKeys.put(12, "viewModel");
      sKeys.put(13, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

  }
}
