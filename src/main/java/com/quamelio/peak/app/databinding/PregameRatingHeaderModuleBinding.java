/*
 * Holds typed references to the four views of the pregame rating header layout and offers static
 * factories that inflate that layout or attach to a view already inflated from it. The overloads
 * without a component fill in DataBindingUtil's default component and delegate to the overloads
 * that take a component. Those overloads pass the layout resource to ViewDataBinding, which builds
 * the concrete binding. No bindable variables are declared, so callers only read the view fields.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;

public abstract class PregameRatingHeaderModuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageDislike;

  @NonNull
  public final Guideline imageGuideline;

  @NonNull
  public final ImageView imageLike;

  @NonNull
  public final CardView pregameHeaderRatingCardView;

  /**
   * Receives views already resolved by the concrete subclass. _localFieldCount is the number of
   * observable slots the subclass watches and goes straight to ViewDataBinding; the implementation
   * shown passes 0.
   */
  protected PregameRatingHeaderModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageDislike, Guideline imageGuideline, ImageView imageLike,
      CardView pregameHeaderRatingCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageDislike = imageDislike;
    this.imageGuideline = imageGuideline;
    this.imageLike = imageLike;
    this.pregameHeaderRatingCardView = pregameHeaderRatingCardView;
  }

  @NonNull
  public static PregameRatingHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Gives the same result as calling the four-argument form with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameRatingHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.pregame_rating_header_module into root, attaching it only
    // when attachToRoot is true, and returns the matching binding cast to this type.
    return ViewDataBinding.<PregameRatingHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_rating_header_module, root, attachToRoot, component);
  }

  @NonNull
  public static PregameRatingHeaderModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameRatingHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the layout with no parent, so the caller must attach the
    // returned root view itself.
    return ViewDataBinding.<PregameRatingHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_rating_header_module, null, false, component);
  }

  public static PregameRatingHeaderModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregameRatingHeaderModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from pregame_rating_header_module; that layout's id is passed so the
    // library can pick the matching binding class.
    return (PregameRatingHeaderModuleBinding)bind(component, view, R.layout.pregame_rating_header_module);
  }
}
