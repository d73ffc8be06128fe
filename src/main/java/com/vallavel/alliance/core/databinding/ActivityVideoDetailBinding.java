/*
 * Declares handles to the video detail screen's views and four bindable variables, plus the
 * factories that inflate the layout or attach to it. The ten view fields are final and are filled
 * by the subclass constructor from its mapped views. The variables are protected fields assigned
 * through the abstract setters, which the concrete subclass implements; the getters here only
 * return the last value stored. Factories without a component use
 * DataBindingUtil.getDefaultComponent() and end in inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_video_detail.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.vallavel.alliance.components.videoplayer.controllers.VideoDetails;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.data.models.interfaces.IMedia;

/**
 * Binding for activity_video_detail: the player area, the lock overlay and the list below. details
 * and item are stored for the activity; isEmpty and isLoading drive the empty text, the progress
 * bar and the player's visibility.
 */
public abstract class ActivityVideoDetailBinding extends ViewDataBinding {
  /**
   * List shown below the player.
   */
  @NonNull
  public final RecyclerView allianceListview;

  @NonNull
  public final ProgressBar indeterminateBar;

  /**
   * Outer frame of the player area; playerVideoContainer and playerView are separate handles
   * inside the same layout.
   */
  @NonNull
  public final FrameLayout playerRoot;

  @NonNull
  public final FrameLayout playerVideoContainer;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView videoDetailTitle;

  /**
   * The four videoLock fields are the lock overlay's container, frame, scrim and thumbnail, each
   * exposed separately so callers can show or hide parts of it.
   */
  @NonNull
  public final LinearLayout videoLockContainer;

  @NonNull
  public final FrameLayout videoLockFrame;

  @NonNull
  public final LinearLayout videoLockScrim;

  @NonNull
  public final ImageView videoLockThumbnail;

  /**
   * Holds the last value passed to setDetails; null until it is set.
   */
  @Bindable
  protected VideoDetails mDetails;

  /**
   * Typed as the IMedia interface, so any media implementation can be bound; null until setItem is
   * called.
   */
  @Bindable
  protected IMedia mItem;

  /**
   * A boxed Boolean, so null (never set) stays distinct from false.
   */
  @Bindable
  protected Boolean mIsEmpty;

  /**
   * Also boxed: null means no loading state has been given yet.
   */
  @Bindable
  protected Boolean mIsLoading;

  /**
   * Each view is stored once in its final field; _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected ActivityVideoDetailBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      RecyclerView allianceListview,
      ProgressBar indeterminateBar,
      FrameLayout playerRoot,
      FrameLayout playerVideoContainer,
      StyledPlayerView playerView,
      TextView videoDetailTitle,
      LinearLayout videoLockContainer,
      FrameLayout videoLockFrame,
      LinearLayout videoLockScrim,
      ImageView videoLockThumbnail) {
    // Must run first, as Java requires, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.allianceListview = allianceListview;
    this.indeterminateBar = indeterminateBar;
    this.playerRoot = playerRoot;
    this.playerVideoContainer = playerVideoContainer;
    this.playerView = playerView;
    this.videoDetailTitle = videoDetailTitle;
    this.videoLockContainer = videoLockContainer;
    this.videoLockFrame = videoLockFrame;
    this.videoLockScrim = videoLockScrim;
    this.videoLockThumbnail = videoLockThumbnail;
  }

  /**
   * Abstract: the subclass decides how new details reach the views, while getDetails only reads
   * mDetails.
   */
  public abstract void setDetails(@Nullable VideoDetails details);

  @Nullable
  public VideoDetails getDetails() {
    return mDetails;
  }

  /**
   * Implemented by the subclass; getItem returns whatever this stored last.
   */
  public abstract void setItem(@Nullable IMedia item);

  @Nullable
  public IMedia getItem() {
    return mItem;
  }

  /**
   * Accepts null, which getIsEmpty then returns as is.
   */
  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  /**
   * Returns null when nothing or null was set, so a caller that unboxes it must check first.
   */
  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  /**
   * Accepts null like setIsEmpty.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    // Null until set; unboxing it unchecked throws NullPointerException.
    return mIsLoading;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null root gives no parent layout params, and nothing is attached regardless of
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The data binding mapper chooses the concrete class for R.layout.activity_video_detail; the
    // type argument only fixes the return type.
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated detached; the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, null, false, component);
  }

  public static ActivityVideoDetailBinding bind(@NonNull View view) {
    // For a view already inflated from activity_video_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding stored on the view if one exists; a view from another layout fails the
    // cast.
    return (ActivityVideoDetailBinding)bind(component, view, R.layout.activity_video_detail);
  }
}
