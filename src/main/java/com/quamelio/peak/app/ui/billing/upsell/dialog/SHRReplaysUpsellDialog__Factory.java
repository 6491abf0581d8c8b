/*
 * Builds a new dialog and injects its members, using the scope passed in unchanged as the target
 * scope; every has*Annotation method returns false.
 */
package com.quamelio.peak.app.ui.billing.upsell.dialog;

import toothpick.Factory;
import toothpick.MemberInjector;

public final class SHRReplaysUpsellDialog__Factory implements Factory<SHRReplaysUpsellDialog> {
    /**
     * One member injector instance is reused for every dialog this factory creates.
     */
    public MemberInjector<SHRReplaysUpsellDialog> memberInjector = new com.quamelio.peak.app.ui.billing.upsell.dialog.SHRReplaysUpsellDialog__MemberInjector();

    @Override
    public SHRReplaysUpsellDialog createInstance(toothpick.Scope scope) {
        com.quamelio.peak.app.ui.billing.upsell.dialog.SHRReplaysUpsellDialog shrReplaysUpsellDialog = new com.quamelio.peak.app.ui.billing.upsell.dialog.SHRReplaysUpsellDialog();
        this.memberInjector.inject(shrReplaysUpsellDialog, getTargetScope(scope));
        return shrReplaysUpsellDialog;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public toothpick.Scope getTargetScope(toothpick.Scope scope) {
        return scope;
    }

    @Override
    public boolean hasReleasableAnnotation() {
      return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
      return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
      return false;
    }
}
