/*
 * Hands out editors for the private "packagesRefreshPolicies" preferences file, with one instance
 * shared through the root scope.
 */
package com.quamelio.peak.app.model.pckg.loader.refresh;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class PKResourcePackageRefreshPolicyManager {

    @Inject
    public PKResourcePackageRefreshPolicyManager(Context context) {
        this.context = context;
    }

    public Context context;

    /**
     * Opens the file through the Context passed in. Each call returns a new editor, and its
     * changes persist only after apply or commit.
     */
    public final SharedPreferences.Editor getPolicyEditor(Context c) {
        return c.getSharedPreferences("packagesRefreshPolicies", Context.MODE_PRIVATE).edit();
    }

}
