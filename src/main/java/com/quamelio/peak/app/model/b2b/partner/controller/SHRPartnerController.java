/*
 * Presents partner branding in the UI by forwarding each bind and query to one PartnerViewHelper
 * built from the partner that the PartnerService holds. The helper is created on the first call
 * that needs it and then kept. Every view call after that sees the partner as it was at that
 * moment. getUserDetailConfigurations and isPartnerAvailable skip the helper and ask the service
 * on every call.
 */
package com.quamelio.peak.app.model.b2b.partner.controller;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quamelio.game.message.response.PartnerResponse;
import com.quamelio.peak.app.ui.home.circularprogressview.CircularProgressView;
import com.quamelio.peak.app.util.annotations.Nullable;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.quamelio.peak.app.model.b2b.partner.service.PartnerService;
import com.quamelio.peak.app.ui.workout.view.WorkoutViewInfo;
import com.quamelio.peak.app.ui.b2b.partner.PartnerViewHelper;

import java.util.List;

import javax.inject.Inject;

public class SHRPartnerController implements PartnerController {

    /**
     * Source of the partner. It is read when the helper is built and on every call to the two
     * methods that skip the helper.
     */
    public PartnerService partnerStore;

    /**
     * Null until getViewHelper first runs, and never rebuilt afterwards.
     */
    public PartnerViewHelper partnerViewHelper;

    @Inject
    public SHRPartnerController(PartnerService partnerStore) {
        this.partnerStore = partnerStore;
    }

    public final PartnerViewHelper getViewHelper() {
        if(partnerViewHelper == null) {
            // Whatever getPartner returns at this moment, null included, is fixed into the helper.
            partnerViewHelper = new PartnerViewHelper(partnerStore.getPartner());
        }
        return partnerViewHelper;
    }

    @Override
    public void bindActivity(AppCompatActivity activity) {
        this.getViewHelper().bindActivity(activity);
    }

    @Override
    public void bindImage(ImageView imageView, int value) {
        this.getViewHelper().bindImage(imageView, value);
    }

    @Override
    public void bindImageResource(ImageView imageView, int resId) {
        this.getViewHelper().bindImageResource(imageView,resId);
    }

    @Override
    public void bindToolbar(CollapsingToolbarLayout toolbarLayout) {
        this.getViewHelper().bindToolbar(toolbarLayout);
    }

    @Override
    public void bindToGroup(ViewGroup group) {
        this.getViewHelper().bindToGroup(group);
    }

    @Override
    public String getPartnerText(@Nullable Context context) {
        return this.getViewHelper().getPartnerText(context);
    }

    @Override
    public void bindButton(Button ctaButton) {
        this.getViewHelper().bindButton(ctaButton);
    }

    @Override
    public boolean shouldShow(WorkoutViewInfo viewInfo) {
        return this.getViewHelper().shouldShow(viewInfo);
    }

    @Override
    public int getPartnerColor(Context context) {
        return this.getViewHelper().getPartnerColor(context);
    }

    @Override
    public List<PartnerResponse.UserDetailConfiguration> getUserDetailConfigurations() {
        // Reads the partner live from the service, so it can differ from the one the helper was
        // built with. getPartner must return a non-null partner here, or the field access throws.
        return this.partnerStore.getPartner().userDetailsConfiguration;
    }

    @Override
    public void bindProgressView(CircularProgressView progressView) {
        getViewHelper().bindProgressView(progressView);
    }

    @Override
    public void bindImageView(ImageView imageView) {
        getViewHelper().bindImageView(imageView);
    }

    @Override
    public void bindTextView(TextView textView) {
        getViewHelper().bindTextView(textView);

    }

    @Override
    public boolean isPartnerAvailable() {
        // Also asks the service directly and does not build the helper.
        return partnerStore.isAvailable();
    }
}
