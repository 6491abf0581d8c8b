/*
 * Drives the first-time user flow as an ordered list of FTUEActionType steps, storing the current
 * step's name in SharedPreferences under a key that ends with the user id. The step list, the
 * default and guest-login step lists, the guest-login flags and the preferences are each built
 * lazily by an initializer object that gets this instance. Navigation moves to the nearest later
 * or earlier step that isActionAvailable allows, skipping UPGRADE and NEXT_DAY_WORKOUT for pro
 * users. createStep then builds the FTUEAction object for a step, handing each one the injected
 * services it needs. When no step has been stored, the current step is the first entry of the
 * list.
 */
package com.quamelio.peak.app.model.ftue.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quamelio.peak.app.flowcontroller.SHRDeepLinkingController;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry;

import core.app.main.internal.model.analytics.service.AnalyticsService;
import core.app.main.internal.model.ftue.actions.ActionsInitializer;
import core.app.main.internal.model.ftue.actions.BrainMapAction;
import core.app.main.internal.model.ftue.actions.BrainTestAction;
import core.app.main.internal.model.ftue.actions.ChooseNameAction;
import core.app.main.internal.model.ftue.actions.DefaultStepsInitializer;
import core.app.main.internal.model.ftue.actions.FTUEAction;
import core.app.main.internal.model.ftue.actions.GuestLoginEnabledInitializer;
import core.app.main.internal.model.ftue.actions.GuestLoginSkillsVariantInitializer;
import core.app.main.internal.model.ftue.actions.GuestLoginStepsInitializer;
import core.app.main.internal.model.ftue.actions.HomeAction;
import core.app.main.internal.model.ftue.actions.NextDayWorkoutAction;
import core.app.main.internal.model.ftue.actions.PreferencesInitializer;
import core.app.main.internal.model.ftue.actions.RemindersAction;
import core.app.main.internal.model.ftue.actions.SignUpAction;
import core.app.main.internal.model.ftue.actions.SkillsAction;
import core.app.main.internal.model.ftue.actions.UpgradeAction;
import core.app.main.internal.model.ftue.actions.UserDetailsAction;
import core.app.main.internal.model.ftue.actions.UserPersonaAction;
import core.app.main.internal.model.ftue.actions.WelcomeAction;
import core.app.main.internal.model.ftue.type.FTUEActionType;
import core.app.main.internal.model.notification.service.BillingHelper;
import core.app.main.internal.model.partner.integration.controller.PartnerController;
import core.app.main.internal.model.referral.AnalyticsTracker;
import core.app.main.internal.model.testing.dispatcher.TestingDispatcher;
import core.app.main.internal.model.user.UserModel;
import core.app.main.internal.model.user.service.UserService;
import core.app.main.internal.model.workout.session.WorkoutSessionService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public final class FTUEActionsSequence {
    /**
     * Each of the twelve dependencies must be non-null, or checkParameterIsNotNull throws before
     * any field is set.
     */
    @Inject
    public FTUEActionsSequence(Context context, UserService userService, TestingDispatcher testingDispatcher, AnalyticsService analyticsService, SHRDeepLinkingController deepLinkingController, BillingHelper notificationService, SHRWorkoutPlanGroupRegistry workoutPlanGroupRegistry, SHRBillingController billingController, AnalyticsTracker referralService, SHROnboardingController onboardingController, PartnerController partnerController, WorkoutSessionService workoutSessionService) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userService, "userService");
        Intrinsics.checkParameterIsNotNull(testingDispatcher, "testingDispatcher");
        Intrinsics.checkParameterIsNotNull(analyticsService, "analyticsService");
        Intrinsics.checkParameterIsNotNull(deepLinkingController, "deepLinkingController");
        Intrinsics.checkParameterIsNotNull(notificationService, "notificationService");
        Intrinsics.checkParameterIsNotNull(workoutPlanGroupRegistry, "workoutPlanGroupRegistry");
        Intrinsics.checkParameterIsNotNull(billingController, "billingController");
        Intrinsics.checkParameterIsNotNull(referralService, "referralService");
        Intrinsics.checkParameterIsNotNull(onboardingController, "onboardingController");
        Intrinsics.checkParameterIsNotNull(partnerController, "partnerController");
        Intrinsics.checkParameterIsNotNull(workoutSessionService, "workoutSessionService");
        this.context = context;
        this.userService = userService;
        this.testingDispatcher = testingDispatcher;
        this.analyticsService = analyticsService;
        this.deepLinkingController = deepLinkingController;
        this.notificationService = notificationService;
        this.workoutPlanGroupRegistry = workoutPlanGroupRegistry;
        this.billingController = billingController;
        this.referralService = referralService;
        this.onboardingController = onboardingController;
        this.partnerController = partnerController;
        this.workoutSessionService = workoutSessionService;
        // These initializers receive this before it is fully used, but Lazy defers each one to the
        // first read of its property, by which time every field above is assigned.
        this.actions$delegate = LazyKt.lazy(new ActionsInitializer(this));
        // The default steps initializer is a shared instance and takes no reference to this
        // sequence.
        this.defaultFTUESteps$delegate = LazyKt.lazy(DefaultStepsInitializer.INSTANCE);
        this.guestLoginFTUESteps$delegate = LazyKt.lazy(new GuestLoginStepsInitializer(this));
        this.guestLoginEnabled$delegate = LazyKt.lazy(new GuestLoginEnabledInitializer(this));
        this.guestLoginIncludeSkillsVariant$delegate = LazyKt.lazy(new GuestLoginSkillsVariantInitializer(this));
        this.preferences$delegate = LazyKt.lazy(new PreferencesInitializer(this));
    }

    /**
     * Static pass-throughs that expose this instance's fields and private-named state to other
     * classes; each returns or does exactly what the member it wraps does.
     */
    public static final Context access$getContext$p(FTUEActionsSequence sequence) {
        return sequence.context;
    }

    public static final String access$getCurrentActionName(FTUEActionsSequence sequence) {
        return sequence.getCurrentActionName();
    }

    public static final ArrayList access$getDefaultFTUESteps$p(FTUEActionsSequence sequence) {
        return sequence.getDefaultFTUESteps();
    }

    public static final ArrayList access$getGuestLoginFTUESteps$p(FTUEActionsSequence sequence) {
        return sequence.getGuestLoginFTUESteps();
    }

    public static final TestingDispatcher access$getTestingDispatcher$p(FTUEActionsSequence sequence) {
        return sequence.testingDispatcher;
    }

    public static final boolean access$isGuestLoginEnabled$p(FTUEActionsSequence sequence) {
        return sequence.isGuestLoginEnabled();
    }

    public static final boolean access$isGuestLoginIncludeSkillsVariant$p(FTUEActionsSequence sequence) {
        return sequence.isGuestLoginIncludeSkillsVariant();
    }

    public static final boolean access$isActionAvailable(FTUEActionsSequence sequence, FTUEActionType action) {
        return sequence.isActionAvailable(action);
    }

    public static final void access$saveCurrentActionName(FTUEActionsSequence sequence, String actionName) {
        sequence.saveCurrentActionName(actionName);
    }

    /**
     * Inner, not static, because availability checks call back into the enclosing sequence. The
     * list is kept by reference as given, not copied, so later changes to the source list show up
     * here.
     */
    public final class ActionsList {
        public final List<FTUEActionType> actions;

        public ActionsList(List<? extends FTUEActionType> list) {
            Intrinsics.checkParameterIsNotNull(list, "actions");
            this.actions = (List<FTUEActionType>) list;
        }

        /**
         * Throws IndexOutOfBoundsException on an empty list. This value is the default current
         * step and the reset target.
         */
        public final FTUEActionType getFirst() {
            return this.actions.get(0);
        }

        public final boolean hasNext(FTUEActionType actionType) {
            Intrinsics.checkParameterIsNotNull(actionType, "actionType");
            return nextAvailable(actionType) != null;
        }

        public final boolean hasPrevious(FTUEActionType actionType) {
            Intrinsics.checkParameterIsNotNull(actionType, "actionType");
            return previousAvailable(actionType) != null;
        }

        public final FTUEActionType next(FTUEActionType actionType) {
            Intrinsics.checkParameterIsNotNull(actionType, "actionType");
            return nextAvailable(actionType);
        }

        public final FTUEActionType previous(FTUEActionType actionType) {
            Intrinsics.checkParameterIsNotNull(actionType, "actionType");
            return previousAvailable(actionType);
        }

        // First available action after the given one, or null.
        public final FTUEActionType nextAvailable(FTUEActionType actionType) {
            // Scans from the start and takes the first entry that sits after the given one and is
            // available. Positions come from indexOf, so a type listed twice always counts at its
            // first position, and a type not in the list has index -1, which makes the first
            // available entry the answer. For example, with [WELCOME, SKILLS, UPGRADE, HOME],
            // current SKILLS and a pro user, UPGRADE is skipped and HOME is returned.
            int indexOf = this.actions.indexOf(actionType);
            Iterator it = this.actions.iterator();
            Object found;
            while (true) {
                boolean matches = true;
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                Object next = it.next();
                FTUEActionType candidate = (FTUEActionType) next;
                if (this.actions.indexOf(candidate) <= indexOf || !FTUEActionsSequence.access$isActionAvailable(FTUEActionsSequence.this, candidate)) {
                    matches = false;
                }
                if (matches) {
                    found = next;
                    break;
                }
            }
            return (FTUEActionType) found;
        }

        // Last available action before the given one, or null.
        public final FTUEActionType previousAvailable(FTUEActionType actionType) {
            Object found;
            // Scans backward from the end, so the first match is the nearest earlier available
            // entry. For example, with [WELCOME, SKILLS, UPGRADE, HOME], current HOME and a pro
            // user, UPGRADE is skipped and SKILLS is returned. A type not in the list has index
            // -1, every candidate's index is at least that, and the result is null.
            int indexOf = this.actions.indexOf(actionType);
            List<FTUEActionType> list = this.actions;
            ListIterator<FTUEActionType> listIterator = list.listIterator(list.size());
            while (true) {
                boolean matches = true;
                if (listIterator.hasPrevious()) {
                    // found holds each candidate as it is read and is only reset to null once the
                    // iterator is exhausted, so a break here returns the matching entry.
                    found = listIterator.previous();
                    FTUEActionType candidate = (FTUEActionType) found;
                    if (this.actions.indexOf(candidate) >= indexOf || !FTUEActionsSequence.access$isActionAvailable(FTUEActionsSequence.this, candidate)) {
                        matches = false;
                    }
                    if (matches) {
                        break;
                    }
                } else {
                    found = null;
                    break;
                }
            }
            return (FTUEActionType) found;
        }
    }

    /**
     * valueOf throws IllegalArgumentException if the stored name is not an FTUEActionType
     * constant. When there is no next step the stored step stays unchanged and only a log line is
     * written.
     */
    public final void moveToNextAction() {
        FTUEActionType action = FTUEActionType.valueOf(getCurrentActionName());
        FTUEActionType next = getActionsList().next(action);
        if (next != null) {
            access$saveCurrentActionName(this, next.name());
        } else {
            Log.e("ftueFlow", "FTUEActionsSequence.moveToAction, no next action!");
        }
    }

    /**
     * Mirrors moveToNextAction, moving to the nearest earlier available step; at the start the
     * stored step is left as it is.
     */
    public final void moveToPreviousAction() {
        FTUEActionType action = FTUEActionType.valueOf(getCurrentActionName());
        FTUEActionType previous = getActionsList().previous(action);
        if (previous != null) {
            access$saveCurrentActionName(this, previous.name());
        } else {
            Log.e("ftueFlow", "FTUEActionsSequence.moveToAction, no next action!");
        }
    }

    /**
     * Builds a new FTUEAction on every call; nothing is cached between calls.
     */
    public final FTUEAction createCurrentStep() {
        return createStep(FTUEActionType.valueOf(getCurrentActionName()));
    }

    /**
     * Each step type gets its own constructor with the subset of injected services it takes. A
     * constant with no case here makes the default branch throw NoWhenBranchMatchedException.
     */
    public final FTUEAction createStep(FTUEActionType action) {
        FTUEAction step;
        switch (action) {
            case WELCOME:
                step = new WelcomeAction(this.context, this.userService, this.analyticsService, this.deepLinkingController, this.testingDispatcher);
                break;
            case SKILLS:
                step = new SkillsAction(this.context, this.userService, this.analyticsService, this.testingDispatcher);
                break;
            case CHOOSE_NAME:
                step = new ChooseNameAction(this.context, this.userService, this.analyticsService, this.testingDispatcher);
                break;
            case USER_PERSONA:
                step = new UserPersonaAction(this.context, this.userService, this.analyticsService, this.testingDispatcher);
                break;
            case SIGN_UP:
                step = new SignUpAction(this.context, this.userService, this.analyticsService, this.testingDispatcher);
                break;
            case USER_DETAILS:
                step = new UserDetailsAction(this.context, this.userService, this.testingDispatcher, this.analyticsService, this.partnerController);
                break;
            case BRAIN_TEST:
                step = new BrainTestAction(this.context, this.userService, this.testingDispatcher, this.analyticsService, this.workoutPlanGroupRegistry);
                break;
            case BRAIN_MAP:
                step = new BrainMapAction(this.context, this.userService, this.analyticsService, this.onboardingController, this.notificationService, this.testingDispatcher);
                break;
            case REMINDERS:
                step = new RemindersAction(this.context, this.userService, this.analyticsService, this.notificationService, this.onboardingController, this.testingDispatcher);
                break;
            case UPGRADE:
                step = new UpgradeAction(this.context, this.userService, this.analyticsService, this.billingController, this.referralService, this.onboardingController, this.testingDispatcher, this.notificationService);
                break;
            case NEXT_DAY_WORKOUT:
                step = new NextDayWorkoutAction(this.context, this.userService, this.analyticsService, this.testingDispatcher, this.workoutSessionService);
                break;
            case HOME:
                step = new HomeAction(this.context, this.userService, this.analyticsService, this.onboardingController, this.testingDispatcher);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return step;
    }

    /**
     * The key is "currentStepIndex" plus the user id, e.g. "currentStepIndex42" for id 42, and it
     * holds a step name. The default argument is evaluated on every call, so an empty step list
     * throws even when a name is already stored.
     */
    public final String getCurrentActionName() {
        SharedPreferences preferences = getPreferences();
        UserModel user = this.userService.getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "userService.user");
        String string = preferences.getString("currentStepIndex" + user.getId(), getActionsList().getFirst().name());
        Intrinsics.checkExpressionValueIsNotNull(string, "preferences.getString(CU…, actions.firstStep.name)");
        return string;
    }

    /**
     * Looks at availability from the stored step, so for a pro user whose only remaining steps are
     * UPGRADE and NEXT_DAY_WORKOUT this returns false.
     */
    public final boolean hasNextAction() {
        return getActionsList().hasNext(FTUEActionType.valueOf(getCurrentActionName()));
    }

    public final boolean hasPreviousAction() {
        return getActionsList().hasPrevious(FTUEActionType.valueOf(getCurrentActionName()));
    }

    /**
     * Writes the first step's name whether or not that step is available to the current user.
     */
    public final void resetToFirstAction() {
        saveCurrentActionName(getActionsList().getFirst().name());
    }

    public final ActionsList getActionsList() {
        Lazy lazy = this.actions$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (ActionsList) lazy.getValue();
    }

    /**
     * UPGRADE and NEXT_DAY_WORKOUT are available only to non-pro users; every other type is always
     * available. The check runs on each call, so a user who becomes pro during the flow skips
     * those steps from the next navigation on.
     */
    public final boolean isActionAvailable(FTUEActionType action) {
        boolean available;
        switch (action) {
            case UPGRADE:
            case NEXT_DAY_WORKOUT:
                UserModel user = this.userService.getUser();
                Intrinsics.checkExpressionValueIsNotNull(user, "userService.user");
                if (!user.isPro()) {
                    available = true;
                    break;
                } else {
                    available = false;
                    break;
                }
            default:
                available = true;
                break;
        }
        return available;
    }

    /**
     * The key is built from the current user id, the same way getCurrentActionName builds it.
     * apply writes to disk asynchronously, but the new value is visible at once to getString on
     * the same SharedPreferences object.
     */
    public final void saveCurrentActionName(String str) {
        SharedPreferences preferences = getPreferences();
        Intrinsics.checkExpressionValueIsNotNull(preferences, "preferences");
        SharedPreferences.Editor edit = preferences.edit();
        UserModel user = this.userService.getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "userService.user");
        edit.putString("currentStepIndex" + user.getId(), str).apply();
    }

    /**
     * Each Lazy below computes its value once per instance and then keeps it, so later changes to
     * whatever the initializer read do not show up here.
     */
    public final ArrayList<FTUEActionType> getDefaultFTUESteps() {
        Lazy lazy = this.defaultFTUESteps$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ArrayList) lazy.getValue();
    }

    public final ArrayList<FTUEActionType> getGuestLoginFTUESteps() {
        Lazy lazy = this.guestLoginFTUESteps$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (ArrayList) lazy.getValue();
    }

    /**
     * Read once through GuestLoginEnabledInitializer and kept for the life of this instance.
     */
    public final boolean isGuestLoginEnabled() {
        Lazy lazy = this.guestLoginEnabled$delegate;
        KProperty kProperty = $$delegatedProperties[3];
        return ((Boolean) lazy.getValue()).booleanValue();
    }

    public final boolean isGuestLoginIncludeSkillsVariant() {
        Lazy lazy = this.guestLoginIncludeSkillsVariant$delegate;
        KProperty kProperty = $$delegatedProperties[4];
        return ((Boolean) lazy.getValue()).booleanValue();
    }

    /**
     * The preferences come from PreferencesInitializer on first use; both the current-step read
     * and the write go through this one object.
     */
    public final SharedPreferences getPreferences() {
        Lazy lazy = this.preferences$delegate;
        KProperty kProperty = $$delegatedProperties[5];
        return (SharedPreferences) lazy.getValue();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Lazy holders read by the getters above; each one's position in $$delegatedProperties matches
     * the index its getter uses.
     */
    public final Lazy actions$delegate;
    public final AnalyticsService analyticsService;
    public final SHRBillingController billingController;
    public final Context context;
    public final SHRDeepLinkingController deepLinkingController;
    public final Lazy defaultFTUESteps$delegate;
    public final Lazy guestLoginEnabled$delegate;
    public final Lazy guestLoginFTUESteps$delegate;
    public final Lazy guestLoginIncludeSkillsVariant$delegate;
    public final BillingHelper notificationService;
    public final SHROnboardingController onboardingController;
    public final PartnerController partnerController;
    public final Lazy preferences$delegate;
    public final AnalyticsTracker referralService;
    public final UserService userService;
    public final TestingDispatcher testingDispatcher;
    public final SHRWorkoutPlanGroupRegistry workoutPlanGroupRegistry;
    public final WorkoutSessionService workoutSessionService;
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;

    static {
        // The order fixes the indexes the getters read: 0 actions, 1 defaultFTUESteps, 2
        // guestLoginFTUESteps, 3 isGuestLoginEnabled, 4 isGuestLoginIncludeSkillsVariant, 5
        // preferences. Reordering here without changing the getters would mismatch them.
        KProperty[] properties = new KProperty[6];
        PropertyReference1Impl actionsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FTUEActionsSequence.class), "actions", "getActions()Lcom/quamelio/peak/app/model/ftue/actions/FTUEActionsSequence$ActionsList;");
        Reflection.property1(actionsProperty);
        properties[0] = actionsProperty;
        PropertyReference1Impl defaultStepsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FTUEActionsSequence.class), "defaultFTUESteps", "getDefaultFTUESteps()Ljava/util/ArrayList;");
        Reflection.property1(defaultStepsProperty);
        properties[1] = defaultStepsProperty;
        PropertyReference1Impl guestLoginStepsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FTUEActionsSequence.class), "guestLoginFTUESteps", "getGuestLoginFTUESteps()Ljava/util/ArrayList;");
        Reflection.property1(guestLoginStepsProperty);
        properties[2] = guestLoginStepsProperty;
        PropertyReference1Impl guestLoginEnabledProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FTUEActionsSequence.class), "isGuestLoginEnabled", "isGuestLoginEnabled()Z");
        Reflection.property1(guestLoginEnabledProperty);
        properties[3] = guestLoginEnabledProperty;
        PropertyReference1Impl guestLoginSkillsVariantProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FTUEActionsSequence.class), "isGuestLoginIncludeSkillsVariant", "isGuestLoginIncludeSkillsVariant()Z");
        Reflection.property1(guestLoginSkillsVariantProperty);
        properties[4] = guestLoginSkillsVariantProperty;
        PropertyReference1Impl preferencesProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FTUEActionsSequence.class), "preferences", "getPreferences()Landroid/content/SharedPreferences;");
        Reflection.property1(preferencesProperty);
        properties[5] = preferencesProperty;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }
}
