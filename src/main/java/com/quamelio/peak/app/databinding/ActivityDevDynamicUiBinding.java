/*
 * Binds the activity_dev_dynamic_ui layout: a FrameLayout root with seventeen required descendant
 * views, among them text inputs, buttons, two spinners and several containers. Both inflate
 * overloads build the tree and pass its root to bind. bind looks up each id in a fixed order,
 * stops at the first one absent and throws a NullPointerException with that resource name. The
 * class attaches no listeners, adapters or text, so all behaviour of these views lives with
 * whoever holds the binding.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityDevDynamicUiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The container fields are bound alongside the views nested in them. Each lookup searches the
   * tree under the root, so nested views are reached directly and not through these fields.
   */
  @NonNull
  public final LinearLayout devDynamicUiContentRoot;

  @NonNull
  public final LinearLayout devDynamicUiControlsContainer;

  /**
   * The three EditText fields (editor, offer code input, product family input) are plain
   * references; nothing here reads or sets their text.
   */
  @NonNull
  public final EditText devDynamicUiEditor;

  /**
   * There are six Button fields, and none of them is given a click handler in this class.
   */
  @NonNull
  public final Button devDynamicUiExpandEditorButton;

  @NonNull
  public final Button devDynamicUiLoadFallbackButton;

  @NonNull
  public final Button devDynamicUiLoadSkuButton;

  @NonNull
  public final EditText devDynamicUiOfferCodeInput;

  @NonNull
  public final ConstraintLayout devDynamicUiPreviewRoot;

  @NonNull
  public final EditText devDynamicUiProductFamilyInput;

  @NonNull
  public final Button devDynamicUiReloadServerButton;

  @NonNull
  public final Button devDynamicUiRenderButton;

  /**
   * Both Spinner fields are bound without an adapter; they show no entries until one is supplied
   * elsewhere.
   */
  @NonNull
  public final Spinner devDynamicUiScreenSelector;

  @NonNull
  public final LinearLayout devDynamicUiSkuSection;

  @NonNull
  public final TextView devDynamicUiSkuStatusLabel;

  @NonNull
  public final Button devDynamicUiTogglePreviewButton;

  @NonNull
  public final LinearLayout devDynamicUiVariantContainer;

  @NonNull
  public final Spinner devDynamicUiVariantSelector;

  private ActivityDevDynamicUiBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout devDynamicUiContentRoot,
      @NonNull LinearLayout devDynamicUiControlsContainer, @NonNull EditText devDynamicUiEditor,
      @NonNull Button devDynamicUiExpandEditorButton,
      @NonNull Button devDynamicUiLoadFallbackButton, @NonNull Button devDynamicUiLoadSkuButton,
      @NonNull EditText devDynamicUiOfferCodeInput,
      @NonNull ConstraintLayout devDynamicUiPreviewRoot,
      @NonNull EditText devDynamicUiProductFamilyInput,
      @NonNull Button devDynamicUiReloadServerButton, @NonNull Button devDynamicUiRenderButton,
      @NonNull Spinner devDynamicUiScreenSelector, @NonNull LinearLayout devDynamicUiSkuSection,
      @NonNull TextView devDynamicUiSkuStatusLabel, @NonNull Button devDynamicUiTogglePreviewButton,
      @NonNull LinearLayout devDynamicUiVariantContainer,
      @NonNull Spinner devDynamicUiVariantSelector) {
    this.rootView = rootView;
    this.devDynamicUiContentRoot = devDynamicUiContentRoot;
    this.devDynamicUiControlsContainer = devDynamicUiControlsContainer;
    this.devDynamicUiEditor = devDynamicUiEditor;
    this.devDynamicUiExpandEditorButton = devDynamicUiExpandEditorButton;
    this.devDynamicUiLoadFallbackButton = devDynamicUiLoadFallbackButton;
    this.devDynamicUiLoadSkuButton = devDynamicUiLoadSkuButton;
    this.devDynamicUiOfferCodeInput = devDynamicUiOfferCodeInput;
    this.devDynamicUiPreviewRoot = devDynamicUiPreviewRoot;
    this.devDynamicUiProductFamilyInput = devDynamicUiProductFamilyInput;
    this.devDynamicUiReloadServerButton = devDynamicUiReloadServerButton;
    this.devDynamicUiRenderButton = devDynamicUiRenderButton;
    this.devDynamicUiScreenSelector = devDynamicUiScreenSelector;
    this.devDynamicUiSkuSection = devDynamicUiSkuSection;
    this.devDynamicUiSkuStatusLabel = devDynamicUiSkuStatusLabel;
    this.devDynamicUiTogglePreviewButton = devDynamicUiTogglePreviewButton;
    this.devDynamicUiVariantContainer = devDynamicUiVariantContainer;
    this.devDynamicUiVariantSelector = devDynamicUiVariantSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevDynamicUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevDynamicUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. parent, when given, only supplies layout params for the root,
    // and attaching is done below.
    View root = inflater.inflate(R.layout.activity_dev_dynamic_ui, parent, false);
    // attachToParent may be true only with a non-null parent. The view is added before bind runs,
    // so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevDynamicUiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order written, and id always holds the one being tried. If both
      // dev_dynamic_ui_render_button and dev_dynamic_ui_variant_selector are missing, the render
      // button comes first, so the error names it.
      id = R.id.dev_dynamic_ui_content_root;
      // findChildViewById returns its result as the variable's type. A view with this id but a
      // different class fails here with ClassCastException rather than with the missing-view
      // error.
      LinearLayout devDynamicUiContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiContentRoot == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_controls_container;
      LinearLayout devDynamicUiControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiControlsContainer == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_editor;
      EditText devDynamicUiEditor = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiEditor == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_expand_editor_button;
      Button devDynamicUiExpandEditorButton = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiExpandEditorButton == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_load_fallback_button;
      Button devDynamicUiLoadFallbackButton = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiLoadFallbackButton == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_load_sku_button;
      Button devDynamicUiLoadSkuButton = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiLoadSkuButton == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_offer_code_input;
      EditText devDynamicUiOfferCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiOfferCodeInput == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_preview_root;
      ConstraintLayout devDynamicUiPreviewRoot = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiPreviewRoot == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_product_family_input;
      EditText devDynamicUiProductFamilyInput = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiProductFamilyInput == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_reload_server_button;
      Button devDynamicUiReloadServerButton = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiReloadServerButton == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_render_button;
      Button devDynamicUiRenderButton = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiRenderButton == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_screen_selector;
      // A Spinner is required here. The later variant selector lookup has the same requirement,
      // and either one missing stops the binding.
      Spinner devDynamicUiScreenSelector = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiScreenSelector == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_sku_section;
      LinearLayout devDynamicUiSkuSection = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiSkuSection == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_sku_status_label;
      TextView devDynamicUiSkuStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiSkuStatusLabel == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_toggle_preview_button;
      Button devDynamicUiTogglePreviewButton = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiTogglePreviewButton == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_variant_container;
      LinearLayout devDynamicUiVariantContainer = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiVariantContainer == null) {
        break missingId;
      }

      id = R.id.dev_dynamic_ui_variant_selector;
      Spinner devDynamicUiVariantSelector = ViewBindings.findChildViewById(rootView, id);
      if (devDynamicUiVariantSelector == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. This is reached only after all
      // seventeen lookups have found a view.
      return new ActivityDevDynamicUiBinding((FrameLayout) rootView, devDynamicUiContentRoot,
          devDynamicUiControlsContainer, devDynamicUiEditor, devDynamicUiExpandEditorButton,
          devDynamicUiLoadFallbackButton, devDynamicUiLoadSkuButton, devDynamicUiOfferCodeInput,
          devDynamicUiPreviewRoot, devDynamicUiProductFamilyInput, devDynamicUiReloadServerButton,
          devDynamicUiRenderButton, devDynamicUiScreenSelector, devDynamicUiSkuSection,
          devDynamicUiSkuStatusLabel, devDynamicUiTogglePreviewButton,
          devDynamicUiVariantContainer, devDynamicUiVariantSelector);
    }
    // getResourceName turns the failing numeric id into its full package, type and entry name, so
    // the message identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so a layout and binding that do
    // not match fail at bind time and not at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
