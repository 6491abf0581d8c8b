/*
 * Declares the binding for the pregame social module layout. It exposes the content card and the
 * footer's title, subtitle, image and create-account views, and holds the SHRPregameSocialModule
 * shown in them. A concrete subclass implements setObj and applies the values. The static
 * factories inflate pregame_social_module or bind an existing view, and the shorter ones pass
 * DataBindingUtil's default component.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.module.social.SHRPregameSocialModule;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class PregameSocialModuleBinding extends ViewDataBinding {
  @NonNull
  public final CardView pregameModuleContentCardview;

  @NonNull
  public final TextViewWithFont socialCardFooterCreateAccountButton;

  @NonNull
  public final ImageView socialCardFooterImageview;

  @NonNull
  public final TextViewWithFont socialCardFooterSubtitleTextview;

  @NonNull
  public final TextViewWithFont socialCardFooterTitleTextview;

  /**
   * Null until a module is stored; getObj returns this field directly.
   */
  @Bindable
  protected SHRPregameSocialModule mObj;

  /**
   * Takes the views already located by the subclass and keeps them in public final fields, so they
   * cannot be reassigned later.
   */
  protected PregameSocialModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView pregameModuleContentCardview, TextViewWithFont socialCardFooterCreateAccountButton,
      ImageView socialCardFooterImageview, TextViewWithFont socialCardFooterSubtitleTextview,
      TextViewWithFont socialCardFooterTitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pregameModuleContentCardview = pregameModuleContentCardview;
    this.socialCardFooterCreateAccountButton = socialCardFooterCreateAccountButton;
    this.socialCardFooterImageview = socialCardFooterImageview;
    this.socialCardFooterSubtitleTextview = socialCardFooterSubtitleTextview;
    this.socialCardFooterTitleTextview = socialCardFooterTitleTextview;
  }

  /**
   * getObj reads mObj, so it reflects only a module an implementation has stored there.
   */
  public abstract void setObj(@Nullable SHRPregameSocialModule obj);

  @Nullable
  public SHRPregameSocialModule getObj() {
    return mObj;
  }

  @NonNull
  public static PregameSocialModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameSocialModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates pregame_social_module and returns its binding; with attachToRoot false, root only
    // supplies layout parameters.
    return ViewDataBinding.<PregameSocialModuleBinding>inflateInternal(inflater, R.layout.pregame_social_module, root, attachToRoot, component);
  }

  @NonNull
  public static PregameSocialModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameSocialModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PregameSocialModuleBinding>inflateInternal(inflater, R.layout.pregame_social_module, null, false, component);
  }

  public static PregameSocialModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregameSocialModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already holds this layout; the cast requires the binding found for it to
    // be of this type.
    return (PregameSocialModuleBinding)bind(component, view, R.layout.pregame_social_module);
  }
}
