/*
 * Holds the only view of fragment_class_video, a ClassJzvdStd field named classVideo, and offers
 * static ways to create the binding. Every inflate overload passes R.layout.fragment_class_video
 * to DataBindingUtil.inflate, and each bind overload goes through ViewDataBinding.bind. The
 * overloads that take no component use DataBindingUtil.getDefaultComponent(). No bindable
 * variables are declared.
 */
package com.dalrivan.write.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrivan.write.R;
import com.dalrivan.write.clazz.ClassJzvdStd;

public abstract class FragmentClassVideoBinding extends ViewDataBinding {
  @NonNull
  public final ClassJzvdStd classVideo;

  /**
   * classVideo arrives already cast by the subclass from slot 1 of its bindings array.
   */
  protected FragmentClassVideoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ClassJzvdStd classVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classVideo = classVideo;
  }

  @NonNull
  public static FragmentClassVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClassVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBinderMapperImpl building FragmentClassVideoBindingImpl when the root
    // tag is layout/fragment_class_video_0; any other tag throws there.
    return ((FragmentClassVideoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_class_video, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static FragmentClassVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClassVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and attachToRoot false, so the caller must attach the returned root itself.
    return ((FragmentClassVideoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_class_video, null, false, bindingComponent));
  }

  public static FragmentClassVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentClassVideoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Goes through ViewDataBinding.bind with this layout id, which reaches the mapper's tag check.
    return (FragmentClassVideoBinding)bind(bindingComponent, view, R.layout.fragment_class_video);
  }
}
