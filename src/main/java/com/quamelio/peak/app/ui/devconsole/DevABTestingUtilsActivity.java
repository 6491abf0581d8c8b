/*
 * Developer screen that shows billing-related toggles in a RecyclerView and lets the expiration
 * date be edited. onCreate sets the layout, fills the toggle list through addDevItems, attaches an
 * ItemAdapter over that same list, then wires up the expiration field. addDevItems and
 * setupExpirationDate both need billingStatusService to be injected first and throw if it is not.
 * Each ToggleItem pairs a title and starting value with an action, which ItemAdapter connects to
 * the row checkbox through ToggleCheckListener. Views are fetched through findCachedView, which
 * stores findViewById results by id, and the user is resolved lazily through UserLazyInitializer.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.billing.service.BillingStatusService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.ui.components.typeface.view.EditTextWithFont;

import base.client.core.app.ViewIds;
import base.client.core.app.model.user.UserModel;
import base.client.core.app.ui.devconsole.CancelledToggleAction;
import base.client.core.app.ui.devconsole.ExpirationDateClickListener;
import base.client.core.app.ui.devconsole.ExpirationDatePicker;
import base.client.core.app.ui.devconsole.ExpirationDateWatcher;
import base.client.core.app.ui.devconsole.TutorialToggleAction;
import base.client.core.app.ui.devconsole.ToggleCheckListener;
import base.client.core.app.ui.devconsole.UserLazyInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public final class DevABTestingUtilsActivity extends SHRBaseActivity {
    /**
     * Property metadata for the lazily delegated user; filled in the static initializer.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Cache from view id to view, created on the first findCachedView call.
     */
    public HashMap _$_findViewCache;
    @Inject
    public BillingStatusService billingStatusService;

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when injection has not
     * run.
     */
    public final BillingStatusService getBillingStatusService() {
        final BillingStatusService billingStatusService = this.billingStatusService;
        if (billingStatusService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingStatusService");
            throw null;
        }
        return billingStatusService;
    }

    /**
     * The list backing the adapter. ItemAdapter keeps this same list reference, so items added
     * before setAdapter are the rows the screen shows.
     */
    public final ArrayList<ToggleItem> items = new ArrayList<ToggleItem>();

    /**
     * The user is resolved on the first getUser call and reused after that; kotlin's lazy
     * synchronizes that first initialization by default.
     */
    public final Lazy userLazy$delegate = LazyKt.lazy(new UserLazyInitializer(this));
    public final UserModel getUser() {
        final Lazy userLazy = userLazy$delegate;
        final KProperty property = $$delegatedProperties[0];
        return (UserModel) userLazy.getValue();
    }

    /**
     * Appends two toggles in order: cancelled billing status for the user's uid, then whether the
     * switch-game tutorial was shown. A second call appends both again, because items is not
     * cleared.
     */
    public final void addDevItems() {
        final ArrayList<ToggleItem> devItems = items;
        final BillingStatusService service = billingStatusService;
        if (service != null) {
            final String uid = getUser().getBbUid();
            // A null uid throws here instead of reaching the billing service.
            Intrinsics.checkExpressionValueIsNotNull(uid, "user.bbUid");
            // The toggle starts checked only when the stored status code equals CANCELLED's code;
            // any other code starts unchecked.
            final boolean isCancelled = service.getBillingStatus(uid) == BillingStatusService.BillingStatus.CANCELLED.getCode();
            String s = "Billing status - cancelled";
            devItems.add((ToggleItem) new ToggleItem(s, isCancelled, new CancelledToggleAction(this)));
            final ArrayList<ToggleItem> devItems2 = items;
            final BillingStatusService service2 = billingStatusService;
            if (service2 != null) {
                s = "Was switch game interactive tutorial shown";
                devItems2.add((ToggleItem) new ToggleItem(s, service2.wasSwitchGameTutorialShown(getUser()), new TutorialToggleAction(this)));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("billingStatusService");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("billingStatusService");
        throw null;
    }

    /**
     * Shows the stored expiration date before attaching the watcher, so that first fill does not
     * reach ExpirationDateWatcher.
     */
    public final void setupExpirationDate() {
        final EditTextWithFont editTextWithFont = (EditTextWithFont) findCachedView(ViewIds.dev_ab_testing_utils_expiration_date);
        final BillingStatusService billingStatusService = this.billingStatusService;
        if (billingStatusService != null) {
            editTextWithFont.setText(billingStatusService.getExpirationDate(getUser()));
            ((EditTextWithFont) findCachedView(ViewIds.dev_ab_testing_utils_expiration_date)).addTextChangedListener(new ExpirationDateWatcher(this));
            // The picker and the click listener receive the same Calendar instance, so they share
            // one mutable date instead of separate copies.
            final Calendar instance = Calendar.getInstance();
            final Calendar myCalendar = instance;
            final ExpirationDatePicker expirationDatePicker = new ExpirationDatePicker(this, myCalendar);
            ((EditTextWithFont) findCachedView(ViewIds.dev_ab_testing_utils_expiration_date)).setOnClickListener((View.OnClickListener) new ExpirationDateClickListener(this, expirationDatePicker, instance));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("billingStatusService");
        throw null;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The layout has to be set before any findCachedView call, or the lookups find nothing.
        setContentView(R.layout.activity_dev_ab_testing_utils);
        // Items are added before the adapter is built, so the adapter's first count already
        // includes both toggles.
        this.addDevItems();
        final RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.dev_ab_testing_utils_recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "dev_ab_testing_utils_recycler_view");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final RecyclerView recyclerView2 = (RecyclerView) this.findCachedView(ViewIds.dev_ab_testing_utils_recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "dev_ab_testing_utils_recycler_view");
        recyclerView2.setAdapter(new ItemAdapter(this.items));
        this.setupExpirationDate();
    }

    /**
     * Each id is looked up once and the stored view is returned after that. A lookup that finds
     * nothing stores null, and because a null entry counts as a miss, the next call looks it up
     * again.
     */
    public View findCachedView(final int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    static {
        // getUser reads index 0 of this array.
        $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DevABTestingUtilsActivity.class), "user", "getUser()Lcom/quamelio/peak/app/model/user/SHRUser;"))};
    }

    /**
     * Holds one row's label and checkbox; if either id is missing from the row layout, the
     * constructor throws.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public AppCompatCheckBox checkBox;
        public TextView labelView;

        public final AppCompatCheckBox getCheckBox() {
            return this.checkBox;
        }

        public final TextView getLabel() {
            return this.labelView;
        }

        public ItemViewHolder(final View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            final View viewById = view.findViewById(R.id.dev_ab_testing_utils_switch_game_label);
            Intrinsics.checkExpressionValueIsNotNull(viewById, "view.findViewById(R.id.d\u2026_utils_switch_game_label)");
            this.labelView = (TextView)viewById;
            final View viewById2 = view.findViewById(R.id.dev_ab_testing_utils_switch_game_checkbox);
            Intrinsics.checkExpressionValueIsNotNull(viewById2, "view.findViewById(R.id.d\u2026ils_switch_game_checkbox)");
            this.checkBox = (AppCompatCheckBox)viewById2;
        }
    }

    public static final class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder>
    {
        public List<ToggleItem> items;

        @Override
        public void onBindViewHolder(final ItemViewHolder itemViewHolder, final int n) {
            Intrinsics.checkParameterIsNotNull(itemViewHolder, "holder");
            // Row position n maps directly to the same index in the shared items list.
            final ToggleItem toggleItem = items.get(n);
            itemViewHolder.getLabel().setText(((ToggleItem)toggleItem).getTitle());
            itemViewHolder.getCheckBox().setChecked(((ToggleItem)toggleItem).getValue());
            // Each bind sets a new listener tied to this row's item, replacing the listener from
            // whatever item the recycled holder showed before.
            itemViewHolder.getCheckBox().setOnCheckedChangeListener((ToggleCheckListener)new ToggleCheckListener(toggleItem));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            // attachToRoot is false so RecyclerView adds the row itself while the parent's layout
            // params still apply.
            final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dev_ab_testing_utils, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare\u2026ing_utils, parent, false)");
            return new ItemViewHolder(inflate);
        }

        public ItemAdapter(final List<ToggleItem> items) {
            super();
            Intrinsics.checkParameterIsNotNull(items, "items");
            this.items = items;
        }
    }

    /**
     * Value holder for one row. Equality and hashing use title, value and action together, so two
     * items with the same title but different actions are not equal.
     */
    public static final class ToggleItem
    {
        public String title;
        public boolean value;
        public Function1<? super Boolean, Unit> action;

        public final Function1<Boolean, Unit> getAction() {
            return (Function1<Boolean, Unit>) action;
        }

        public final String getTitle() {
            return this.title;
        }

        public final boolean getValue() {
            return this.value;
        }

        @Override
        public boolean equals(final Object o) {
            // The same instance returns true at once; otherwise all three fields must match, and
            // areEqual treats two nulls as equal.
            matched: {
                if (this != o) {
                    if (o instanceof ToggleItem && Intrinsics.areEqual((Object)this.title, (Object)((ToggleItem)o).title)) {
                        boolean thisValue;
                        if (this.value) {
                            thisValue = true;
                        }
                        else {
                            thisValue = false;
                        }
                        boolean otherValue;
                        if (((ToggleItem)o).value) {
                            otherValue = true;
                        }
                        else {
                            otherValue = false;
                        }
                        if (thisValue == otherValue && Intrinsics.areEqual((Object)this.action, (Object)((ToggleItem)o).action)) {
                            break matched;
                        }
                    }
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            int titleHash;
            if (this.title != null) {
                titleHash = this.title.hashCode();
            }
            else {
                titleHash = 0;
            }
            // Combines the fields with multiplier 31: with title hash h, value true and a null
            // action, the result is (h*31 + 1)*31.
            final int result = titleHash * 31;
            final int valueHash = this.value ? 1 : 0;
            int hashCode = 0;
            if (this.action != null) {
                hashCode = this.action.hashCode();
            }
            return (result + valueHash) * 31 + hashCode;
        }

        @Override
        public String toString() {
            return "Item(title=" + this.title + ", value=" + this.value + ", action=" + this.action + ")";
        }

        /**
         * A null title or null action throws during construction.
         */
        public ToggleItem(final String title, final boolean value, final Function1<? super Boolean, Unit> action) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(action, "action");
            this.title = title;
            this.value = value;
            this.action = action;
        }
    }
}
