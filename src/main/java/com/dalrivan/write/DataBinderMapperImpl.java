/*
 * Maps layout resource ids and root view tags to the binding classes of two layouts, and lists the
 * other mappers this one depends on. getDataBinder first turns the resource id into a small local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag before building
 * the matching binding. getLayoutId goes the other way, from tag to resource id, and
 * convertBrIdToString turns BindingKeys ids into names.
 */
package com.dalrivan.write;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.dalrivan.write.databinding.ActivityWriteLibraryBindingImpl;
import com.dalrivan.write.databinding.FragmentClassVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYWRITELIBRARY = 1;

  private static final int LAYOUT_FRAGMENTCLASSVIDEO = 2;

  /**
   * Resource ids are large and sparse, so they are mapped to 1 and 2; an id that is not here gives
   * SparseIntArray's default of 0, which the > 0 checks treat as not handled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_write_library, LAYOUT_ACTIVITYWRITELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_video, LAYOUT_FRAGMENTCLASSVIDEO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root with no tag cannot be matched to a layout variant, so this throws rather than
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWRITELIBRARY: {
          // The tag names both the layout and variant 0; a known layout with any other tag throws
          // instead of falling through to null.
          if ("layout/activity_write_library_0".equals(tag)) {
            return new ActivityWriteLibraryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_write_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSVIDEO: {
          if ("layout/fragment_class_video_0".equals(tag)) {
            return new FragmentClassVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class_video is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Multi-root form: an empty array gives null, and for a known layout the first view must carry
    // a tag, but no binding is built, so this method always returns null.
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
    // Exact string match, for example layout/fragment_class_video_0 gives
    // R.layout.fragment_class_video; an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id other than 0, 1 or 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Each call builds new mapper instances, the base adapters' mapper first and then the
    // com.zenlenix one.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenlenix.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "presenter");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_write_library_0", R.layout.activity_write_library);
      sKeys.put("layout/fragment_class_video_0", R.layout.fragment_class_video);
    }
  }
}
