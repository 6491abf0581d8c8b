/*
 * Gives each intent service its own Toothpick scope under the application scope, filled in
 * onCreate and closed in onDestroy.
 */
package com.quamelio.peak.app.ui.general;

import android.app.IntentService;
import android.content.Context;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

public abstract class SHRBaseIntentService extends IntentService {

    public SHRBaseIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // openScopes makes this service's scope a child of the application scope, so application
        // bindings stay visible here.
        Scope scope = Toothpick.openScopes(getApplication(), this);
        scope.installModules(new Module() {
            {
                bind(Context.class).toInstance(getBaseContext());
            }
        });
        // Injection runs after installModules so the Context binding exists when fields are
        // resolved.
        Toothpick.inject(this, scope);
    }

    @Override
    public void onDestroy() {
        // The scope is closed before super.onDestroy, so bindings tied to this instance end with
        // it.
        Toothpick.closeScope(this);
        super.onDestroy();
    }
}
