/*
 * Binds the science_menu_fragment layout to a typed holder for its root RelativeLayout and one
 * ListView. Callers can inflate the layout, optionally attaching it to a parent, or pass an
 * already inflated root to bind. Both routes end in bind, which fails fast when the list is
 * absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ScienceMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView scienceFragmentListview;

  private ScienceMenuFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView scienceFragmentListview) {
    this.rootView = rootView;
    this.scienceFragmentListview = scienceFragmentListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScienceMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScienceMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout parameters from it, while false defers
    // attaching. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.science_menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScienceMenuFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.science_fragment_listview;
      ListView scienceFragmentListview = ViewBindings.findChildViewById(rootView, id);
      if (scienceFragmentListview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ScienceMenuFragmentBinding((RelativeLayout) rootView, scienceFragmentListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
