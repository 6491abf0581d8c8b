/*
 * Declares the data binding for the pregame screen: ten view references fixed at construction and
 * a bindable PreGameViewBinder. The class is abstract, so instances come only through the static
 * factories, which go through ViewDataBinding and DataBindingUtil with the activity_pregame layout
 * id rather than finding views here. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent and delegate to the deprecated overloads that take one.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.gameloop.pregame.PreGameViewBinder;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityPregameBinding extends ViewDataBinding {
  /**
   * Held as the nested binding of the included header layout, not as a View.
   */
  @NonNull
  public final PregameHeaderLayoutBinding includeHeaderLayout;

  @NonNull
  public final ToolbarLabelAlignLeftPinnedBindingLayoutBinding includePregameActivityActionbar;

  @NonNull
  public final AppBarLayout pregameAppbarLayout;

  @NonNull
  public final CollapsingToolbarLayout pregameCollapsingtoolbar;

  @NonNull
  public final RecyclerView pregameContentRecyclerView;

  @NonNull
  public final CoordinatorLayout pregameCoordinatorlayout;

  @NonNull
  public final LinearLayout pregameFooterLinearlayout;

  @NonNull
  public final ButtonWithFont pregamePlayButton;

  @NonNull
  public final TextViewWithFont pregamePlayVideoDisclaimerTextview;

  @NonNull
  public final FrameLayout pregameRevealframelayout;

  /**
   * Read by getViewModel; nothing in this class assigns it, so it stays null here until a subclass
   * does.
   */
  @Bindable
  protected PreGameViewBinder mViewModel;

  /**
   * Protected, so only subclasses call it; the three leading arguments go to ViewDataBinding, and
   * the view references are stored as given.
   */
  protected ActivityPregameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PregameHeaderLayoutBinding includeHeaderLayout,
      ToolbarLabelAlignLeftPinnedBindingLayoutBinding includePregameActivityActionbar,
      AppBarLayout pregameAppbarLayout, CollapsingToolbarLayout pregameCollapsingtoolbar,
      RecyclerView pregameContentRecyclerView, CoordinatorLayout pregameCoordinatorlayout,
      LinearLayout pregameFooterLinearlayout, ButtonWithFont pregamePlayButton,
      TextViewWithFont pregamePlayVideoDisclaimerTextview, FrameLayout pregameRevealframelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeHeaderLayout = includeHeaderLayout;
    this.includePregameActivityActionbar = includePregameActivityActionbar;
    this.pregameAppbarLayout = pregameAppbarLayout;
    this.pregameCollapsingtoolbar = pregameCollapsingtoolbar;
    this.pregameContentRecyclerView = pregameContentRecyclerView;
    this.pregameCoordinatorlayout = pregameCoordinatorlayout;
    this.pregameFooterLinearlayout = pregameFooterLinearlayout;
    this.pregamePlayButton = pregamePlayButton;
    this.pregamePlayVideoDisclaimerTextview = pregamePlayVideoDisclaimerTextview;
    this.pregameRevealframelayout = pregameRevealframelayout;
  }

  /**
   * Abstract, so each concrete subclass supplies the body; the parameter is marked nullable.
   */
  public abstract void setViewModel(@Nullable PreGameViewBinder viewModel);

  @Nullable
  public PreGameViewBinder getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPregameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, then takes the same path as the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPregameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_pregame and returns its binding; the explicit type
    // argument fixes the return type so no cast is needed.
    return ViewDataBinding.<ActivityPregameBinding>inflateInternal(inflater, R.layout.activity_pregame, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPregameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPregameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking form with a null parent and attach false, so the root is returned
    // unattached.
    return ViewDataBinding.<ActivityPregameBinding>inflateInternal(inflater, R.layout.activity_pregame, null, false, component);
  }

  public static ActivityPregameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPregameBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited static bind with the activity_pregame id and casts the result to
    // this type.
    return (ActivityPregameBinding)bind(component, view, R.layout.activity_pregame);
  }
}
