/*
 * Declares the view fields and bindable variables for the fragment_audio_detail layout, plus
 * static factories that build a binding for it. Each inflate or bind overload without a component
 * argument fills in DataBindingUtil's default component and delegates to the deprecated overload
 * that takes one, which passes the layout id to ViewDataBinding. The views arrive through the
 * constructor from a subclass, setItem and setVm are abstract, and the getters return the
 * protected fields those setters fill.
 */
package com.vallavel.alliance.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavel.alliance.components.audioplayer3.helpers.AudioDetails;
import com.vallavel.alliance.components.audioplayer3.ui.AudioPlayerViewModel;
import com.vallavel.alliance.core.R;
import com.vallavel.alliance.ui.views.widgets.AllianceTabLayout;
import com.google.android.material.slider.Slider;

public abstract class FragmentAudioDetailBinding extends ViewDataBinding {
  public final RecyclerView allianceListview;

  /**
   * Rewind button; its tint follows the view model's isLive value.
   */
  public final ImageView audioBack10;

  public final ImageView audioCast;

  public final LinearLayout audioControls;

  public final TextView audioDetailTitle;

  public final ImageView audioForward10;

  public final ImageView audioHero;

  /**
   * Play/pause button; its drawable follows the view model's isPlaying value.
   */
  public final ImageView audioPlay;

  /**
   * Share button; its tint and content description follow the view model's share state, and its
   * clicks reach the view model's shareMedia.
   */
  public final ImageView audioShare;

  public final TextView currentTime;

  public final TextView duration;

  public final LinearLayout mediaInfoContainer;

  public final Slider slider;

  public final AllianceTabLayout tabLayout;

  @Bindable
  protected AudioDetails mItem;

  @Bindable
  protected AudioPlayerViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the binding may watch; the subclass passes
   * 2.
   */
  protected FragmentAudioDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView allianceListview, ImageView audioBack10, ImageView audioCast,
      LinearLayout audioControls, TextView audioDetailTitle, ImageView audioForward10,
      ImageView audioHero, ImageView audioPlay, ImageView audioShare, TextView currentTime,
      TextView duration, LinearLayout mediaInfoContainer, Slider slider,
      AllianceTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allianceListview = allianceListview;
    this.audioBack10 = audioBack10;
    this.audioCast = audioCast;
    this.audioControls = audioControls;
    this.audioDetailTitle = audioDetailTitle;
    this.audioForward10 = audioForward10;
    this.audioHero = audioHero;
    this.audioPlay = audioPlay;
    this.audioShare = audioShare;
    this.currentTime = currentTime;
    this.duration = duration;
    this.mediaInfoContainer = mediaInfoContainer;
    this.slider = slider;
    this.tabLayout = tabLayout;
  }

  public abstract void setItem(@Nullable AudioDetails Item);

  @Nullable
  public AudioDetails getItem() {
    // Returns what the last setItem stored, null before any call.
    return mItem;
  }

  public abstract void setVm(@Nullable AudioPlayerViewModel vm);

  @Nullable
  public AudioPlayerViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id and returns its binding; with attachToRoot true the new views are
    // added to root.
    return ViewDataBinding.<FragmentAudioDetailBinding>inflateInternal(inflater, R.layout.fragment_audio_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<FragmentAudioDetailBinding>inflateInternal(inflater, R.layout.fragment_audio_detail, null, false, component);
  }

  @NonNull
  public static FragmentAudioDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of a fragment_audio_detail layout.
    return (FragmentAudioDetailBinding)bind(component, view, R.layout.fragment_audio_detail);
  }
}
