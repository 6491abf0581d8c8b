package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

/**
 * A view binding class for the layout file {@code dev_activity_shortcuts.xml}.
 *
 * <p>Using this ViewBinding eliminates the need to manually look up views by ID.
 */
public final class DevActivityShortcutsBinding implements ViewBinding {
  /**
   * Holds dev_activity_shortcuts: a button, an edit text and its label, a spinner and a
   * RecyclerView, all required and never null once bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createShortcutButton;

  @NonNull
  public final AppCompatEditText shortcutLabelEditText;

  @NonNull
  public final TextView shortcutLabelTextView;

  @NonNull
  public final Spinner shortcutsIconsSpinner;

  /**
   * The RecyclerView is bound as is. Its adapter and layout manager are not set by this binding.
   */
  @NonNull
  public final RecyclerView shortcutsRecyclerView;

  private DevActivityShortcutsBinding(@NonNull LinearLayout rootView,
      @NonNull Button createShortcutButton, @NonNull AppCompatEditText shortcutLabelEditText,
      @NonNull TextView shortcutLabelTextView, @NonNull Spinner shortcutsIconsSpinner,
      @NonNull RecyclerView shortcutsRecyclerView) {
    this.rootView = rootView;
    this.createShortcutButton = createShortcutButton;
    this.shortcutLabelEditText = shortcutLabelEditText;
    this.shortcutLabelTextView = shortcutLabelTextView;
    this.shortcutsIconsSpinner = shortcutsIconsSpinner;
    this.shortcutsRecyclerView = shortcutsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static DevActivityShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent, so layout_* attributes on the root of the XML are not applied until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is {@code true} and
   * {@code parent} is {@code null}.
   */
  @NonNull
  public static DevActivityShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Passing true here would make inflate return parent,
    // which bind would then treat as the root.
    View root = inflater.inflate(R.layout.dev_activity_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link DevActivityShortcutsBinding}.
   *
   * @throws NullPointerException if {@code rootView} is {@code null} or a required view is missing.
   */
  @NonNull
  public static DevActivityShortcutsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Five lookups run in field order. The first missing one ends the block and is the only one
    // reported.
    missingId: {
      id = R.id.create_shortcut_button;
      Button createShortcutButton = ViewBindings.findChildViewById(rootView, id);
      if (createShortcutButton == null) {
        break missingId;
      }

      // The resource names keep their mixed case, as in shortcut_label_editText. A view with a
      // different case in the XML has a different ID and is reported missing.
      id = R.id.shortcut_label_editText;
      AppCompatEditText shortcutLabelEditText = ViewBindings.findChildViewById(rootView, id);
      if (shortcutLabelEditText == null) {
        break missingId;
      }

      id = R.id.shortcut_label_textView;
      TextView shortcutLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (shortcutLabelTextView == null) {
        break missingId;
      }

      // The lookup result is cast to Spinner. A different view class under this ID throws
      // ClassCastException, not the missing-view error.
      id = R.id.shortcuts_icons_spinner;
      Spinner shortcutsIconsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (shortcutsIconsSpinner == null) {
        break missingId;
      }

      id = R.id.shortcuts_recycler_view;
      RecyclerView shortcutsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shortcutsRecyclerView == null) {
        break missingId;
      }

      // This is reached only when all five views were found. A root that is not a LinearLayout
      // still fails here with ClassCastException.
      return new DevActivityShortcutsBinding((LinearLayout) rootView, createShortcutButton,
          shortcutLabelEditText, shortcutLabelTextView, shortcutsIconsSpinner,
          shortcutsRecyclerView);
    }
    // getResourceName turns the failed numeric ID back into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
