/*
 * Holds one screenshot item for a RecyclerView; the constructor looks up its ImageView once so
 * that binding can reuse it.
 */
package com.quamelio.peak.app.ui.billing.advtraining;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;

public class SHRAdvTrainingScreenshotViewHolder extends RecyclerView.ViewHolder {

    public ImageView screenshotImageView;

    public SHRAdvTrainingScreenshotViewHolder(View view) {
        super(view);
        screenshotImageView = (ImageView) view.findViewById(R.id.screenshot_imageview);
    }
}
