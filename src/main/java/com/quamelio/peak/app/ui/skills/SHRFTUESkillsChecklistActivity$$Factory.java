/*
 * Toothpick factory for the skills checklist activity. createInstance builds the activity with its
 * no-argument constructor, then has the member injector fill its fields from the target scope,
 * which getTargetScope returns unchanged. Every annotation query answers false, so no singleton,
 * scope or releasable handling is declared.
 */
package com.quamelio.peak.app.ui.skills;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUESkillsChecklistActivity$$Factory implements Factory<SHRFTUESkillsChecklistActivity> {
  /**
   * One injector is created per factory and reused for every activity it builds.
   */
  private MemberInjector<SHRFTUESkillsChecklistActivity> memberInjector = new SHRFTUESkillsChecklistActivity$$MemberInjector();

  @Override public SHRFTUESkillsChecklistActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRFTUESkillsChecklistActivity shrftueSkillsChecklistActivity = new SHRFTUESkillsChecklistActivity();
    memberInjector.inject(shrftueSkillsChecklistActivity, targetScope);
    return shrftueSkillsChecklistActivity;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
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
