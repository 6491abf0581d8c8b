/*
 * Base launcher screen that sets up injection and startup work. onCreate opens a Toothpick scope
 * under the application scope, installs a LauncherModule, reinstalls the AppModule after a logout,
 * injects the activity and binds its views. onStart records the start time and launches a
 * LauncherStartCoroutine, while the lifecycle and back-press callbacks each hand a new event
 * object to p.b.a.e_2.b().a. onDestroy closes the scope opened in onCreate, and subclasses may
 * override runStartupTasks, whose default returns immediately.
 */
package com.quamelio.peak.app.ui.general;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.quamelio.peak.app.ui.general.activity.CoroutineScopeActivity;

import common.shared.app.core.AppModule;
import common.shared.app.core.event.lifecycle.ActivityPausedEvent;
import common.shared.app.core.event.lifecycle.ActivityResumedEvent;
import common.shared.app.core.event.lifecycle.BackPressedEvent;
import common.shared.app.core.event.lifecycle.ContinueEvent;
import common.shared.app.core.event.screen.ScreenNameProvider;
import common.shared.app.core.ui.launcher.LauncherModule;
import common.shared.app.core.ui.launcher.LauncherStartCoroutine;

import h.c.e_2;
import h.e.b.g_2;
import h.p_2;

import toothpick.Scope;
import toothpick.Toothpick;

public abstract class SHRBaseLauncherActivity extends CoroutineScopeActivity implements ScreenNameProvider {

    public static final SHRBaseLauncherActivity.Companion companion = new SHRBaseLauncherActivity.Companion(null);
    /**
     * Starts at 2500 (the double 2500.00 cast to int) and is read and changed through the getter
     * and setter.
     */
    public int splashDelay = (int) 2500.00;

    public SHRBaseLauncherActivity() {
    }

    public static Object defaultRunStartupTasks(SHRBaseLauncherActivity activity, e_2 continuation) {
        return p_2.a;
    }

    public final int getSplashDelay() {
        return this.splashDelay;
    }

    public final void setSplashDelay(int splashDelay) {
        this.splashDelay = splashDelay;
    }

    @Override
    public String getScreenName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onBackPressed() {
        p.b.a.e_2.b().a(new BackPressedEvent());
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The activity scope is opened as a child of the application scope and receives its module
        // before super.onCreate, so its bindings exist before the injection below.
        Scope scope = Toothpick.openScopes(this.getApplication(), this);
        scope.installModules(new LauncherModule(this));
        super.onCreate(bundle);
        // When the intent carries the logout extra, the AppModule is installed again on the
        // application scope before this activity is injected.
        if (this.getIntent().hasExtra("logout")) {
            Toothpick.openScopes(this.getApplication()).installModules(new AppModule(this.getApplication()));
        }
        Toothpick.inject(this, scope);
        ButterKnife.bind(this);
        p.b.a.e_2.b().a(new ContinueEvent());
    }

    @Override
    public void onDestroy() {
        // Closes the scope opened in onCreate, which is keyed by this activity.
        Toothpick.closeScope(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        p.b.a.e_2.b().a(new ActivityPausedEvent(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        p.b.a.e_2.b().a(new ActivityResumedEvent(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        long startTime = System.currentTimeMillis();
        i.a.e_2.b(this, null, null, new LauncherStartCoroutine(this, startTime, null), 3, null);
    }

    public Object runStartupTasks(e_2<? super p_2> continuation) {
        return defaultRunStartupTasks(this, continuation);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

    }

}
