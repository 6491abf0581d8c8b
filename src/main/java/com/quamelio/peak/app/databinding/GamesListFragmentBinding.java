/*
 * Gives typed access to the views of a list screen: a RecyclerView of categories, a shadow view,
 * an unlock button and a group of views, all under a ConstraintLayout root. Inflate builds the
 * tree from one layout resource and passes it to bind. Bind finds the four children in a fixed
 * order and throws on the first missing one.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class GamesListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesListRecyclerview;

  /**
   * Typed only as View, so callers get just the base View methods without a cast.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final Button unlockButton;

  /**
   * A ConstraintLayout Group; its visibility applies to every view it references, so toggling it
   * shows or hides them together.
   */
  @NonNull
  public final Group unlockGroup;

  private GamesListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesListRecyclerview, @NonNull View shadow,
      @NonNull Button unlockButton, @NonNull Group unlockGroup) {
    this.rootView = rootView;
    this.categoriesListRecyclerview = categoriesListRecyclerview;
    this.shadow = shadow;
    this.unlockButton = unlockButton;
    this.unlockGroup = unlockGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamesListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params; the returned binding always wraps the layout
    // root, whether or not it was attached.
    View root = inflater.inflate(R.layout.games_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamesListFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // Order is recycler view, shadow, button, group; the first null ends the search and fixes id
    // for the message.
    missingId: {
      id = R.id.categories_list_recyclerview;
      RecyclerView categoriesListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (categoriesListRecyclerview == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      Button unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      // The group is found by id like any child, so it has to be a real view in the tree under
      // rootView.
      id = R.id.unlock_group;
      Group unlockGroup = ViewBindings.findChildViewById(rootView, id);
      if (unlockGroup == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and it is reached only after all four views are
      // found.
      return new GamesListFragmentBinding((ConstraintLayout) rootView, categoriesListRecyclerview,
          shadow, unlockButton, unlockGroup);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
