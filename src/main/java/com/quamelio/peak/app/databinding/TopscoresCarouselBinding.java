/*
 * Wraps the top-scores carousel views, a title, a subtitle and a RecyclerView, which this layout
 * adds straight into a caller-supplied parent rather than under a root of its own. inflate
 * therefore always attaches to parent and binds the parent, so getRoot returns that parent view.
 * bind resolves the three children by id beneath the view it is given and throws with the first
 * one absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class TopscoresCarouselBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView topscoresRecyclerview;

  @NonNull
  public final TextView topscoresSubtitleTextview;

  @NonNull
  public final TextViewWithFont topscoresTitleTextview;

  private TopscoresCarouselBinding(@NonNull View rootView,
      @NonNull RecyclerView topscoresRecyclerview,
      @NonNull TextView topscoresSubtitleTextview,
      @NonNull TextViewWithFont topscoresTitleTextview) {
    this.rootView = rootView;
    this.topscoresRecyclerview = topscoresRecyclerview;
    this.topscoresSubtitleTextview = topscoresSubtitleTextview;
    this.topscoresTitleTextview = topscoresTitleTextview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopscoresCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, unlike the other inflate methods, because the inflated views go
    // directly into it. A null parent fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so its return value is not needed,
    // and bind then searches parent for the new children.
    inflater.inflate(R.layout.topscores_carousel, parent);
    return bind(parent);
  }

  /**
   * rootView must be a view that contains the three children, such as the parent passed to
   * inflate. It is stored without any cast and returned by getRoot.
   */
  @NonNull
  public static TopscoresCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topscores_recyclerview;
      RecyclerView topscoresRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (topscoresRecyclerview == null) {
        break missingId;
      }

      id = R.id.topscores_subtitle_textview;
      TextView topscoresSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (topscoresSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.topscores_title_textview;
      TextViewWithFont topscoresTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (topscoresTitleTextview == null) {
        break missingId;
      }

      return new TopscoresCarouselBinding(rootView, topscoresRecyclerview, topscoresSubtitleTextview,
          topscoresTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
