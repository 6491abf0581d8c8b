/*
 * Binds five views of the family-plan screen onto FamilyManagementActivity's fields. Each view is
 * looked up by ID under the given source view and typed as the expected widget class. The binding
 * keeps no reference to the target, so unbind has nothing to clear.
 */
package com.quamelio.peak.app.ui.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import bindings.ViewFinder;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FamilyManagementActivity_ViewBinding implements Unbinder {
    /**
     * The source must be the inflated hierarchy that holds these IDs. Each lookup also passes a
     * description naming the field it fills.
     */
    public FamilyManagementActivity_ViewBinding(FamilyManagementActivity target, View source) {
        target.toolbarLayout = ViewFinder.findView(source, R.id.familyplan_toolbarlayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.actionBar = ViewFinder.findView(source, R.id.familyplan_action_bar, "field 'actionBar'", Toolbar.class);
        target.headerImage = ViewFinder.findView(source, R.id.familyplan_header_imageview, "field 'headerImage'", ImageView.class);
        target.familyplanMembersValueTextview = ViewFinder.findView(source, R.id.familyplan_members_value_textviewview, "field 'familyplanMembersValueTextview'", TextView.class);
        target.familyplanMembersLabelTextview = ViewFinder.findView(source, R.id.familyplan_members_label_textview, "field 'familyplanMembersLabelTextview'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
