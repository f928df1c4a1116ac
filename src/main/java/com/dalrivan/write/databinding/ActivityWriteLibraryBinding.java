/*
 * Exposes the views of activity_write_library as final fields and holds the two bindable
 * variables, presenter and viewModel. The constructor receives each view already resolved by a
 * subclass and only stores it. The setters are abstract, so ActivityWriteLibraryBindingImpl
 * decides how a change leads to rebinding. The static inflate and bind methods all pass
 * R.layout.activity_write_library to DataBindingUtil or to ViewDataBinding.bind, and the overloads
 * that take no component use DataBindingUtil.getDefaultComponent().
 */
package com.dalrivan.write.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrivan.basewrite.widget.BatteryView;
import com.dalrivan.basewrite.widget.ReviewView;
import com.dalrivan.write.R;
import com.dalrivan.write.write.WriteLibraryActivity;
import com.dalrivan.write.write.WriteLibraryViewModel;

public abstract class ActivityWriteLibraryBinding extends ViewDataBinding {
  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final EditText etX;

  @NonNull
  public final EditText etY;

  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivTopLeft;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout menuWrap;

  @NonNull
  public final ReviewView reviewView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ImageView ivViewWrap;

  /**
   * Protected so the subclass setters can write it directly; getPresenter returns whatever was
   * last set, which may be null.
   */
  @Bindable
  protected WriteLibraryActivity.Presenter presenter;

  /**
   * Written only by the subclass setter; getViewModel returns the last value set, which may be
   * null.
   */
  @Bindable
  protected WriteLibraryViewModel viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will track;
   * ActivityWriteLibraryBindingImpl passes 0.
   */
  protected ActivityWriteLibraryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, BatteryView batteryView, EditText etX, EditText etY,
      FrameLayout flView, FrameLayout frameContainer, ImageView ivTopLeft, ImageView ivTopRight,
      ImageView ivMenu, ImageView ivLogo, ImageView ivCover, LinearLayout menuWrap,
      ReviewView reviewView, ScrollView scrollView, View topView, TextView tvTitle,
      TextView tvSubtitle, ImageView ivViewWrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryView = batteryView;
    this.etX = etX;
    this.etY = etY;
    this.flView = flView;
    this.frameContainer = frameContainer;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.ivMenu = ivMenu;
    this.ivLogo = ivLogo;
    this.ivCover = ivCover;
    this.menuWrap = menuWrap;
    this.reviewView = reviewView;
    this.scrollView = scrollView;
    this.topView = topView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.ivViewWrap = ivViewWrap;
  }

  public abstract void setPresenter(@Nullable WriteLibraryActivity.Presenter presenter);

  @Nullable
  public WriteLibraryActivity.Presenter getPresenter() {
    return presenter;
  }

  public abstract void setViewModel(@Nullable WriteLibraryViewModel viewModel);

  @Nullable
  public WriteLibraryViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityWriteLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWriteLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBinderMapperImpl builds ActivityWriteLibraryBindingImpl for this
    // layout when the root tag is layout/activity_write_library_0; any other tag on that layout
    // throws there instead.
    return ((ActivityWriteLibraryBinding)DataBindingUtil.inflate(inflater, R.layout.activity_write_library, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static ActivityWriteLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWriteLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ((ActivityWriteLibraryBinding)DataBindingUtil.inflate(inflater, R.layout.activity_write_library, null, false, bindingComponent));
  }

  public static ActivityWriteLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWriteLibraryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Goes through ViewDataBinding.bind with the layout id, which reaches the mapper and its root
    // tag check.
    return (ActivityWriteLibraryBinding)bind(bindingComponent, view, R.layout.activity_write_library);
  }
}
