/*
 * Creates FTUEWelcomeToProActivity objects for the toothpick dependency injection library.
 * createInstance builds the activity with its no-argument constructor, then the paired member
 * injector fills its fields from the scope. Every annotation query returns false and the scope
 * passed in is used unchanged, so this factory asks for no caching or scope binding.
 */
package com.quamelio.peak.app.ui.ftue;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/** Factory for {@link FTUEWelcomeToProActivity}. */
public final class FTUEWelcomeToProActivity__Factory implements Factory<FTUEWelcomeToProActivity> {
   private MemberInjector<FTUEWelcomeToProActivity> memberInjector = new FTUEWelcomeToProActivity__MemberInjector();

   @SuppressWarnings("unchecked")
   @Override
   public FTUEWelcomeToProActivity createInstance(Scope scope) {
      scope = getTargetScope(scope);
      FTUEWelcomeToProActivity  activity = new FTUEWelcomeToProActivity();
      // Fields are injected only after the constructor returns, so the constructor cannot use
      // them.
      memberInjector.inject(activity , scope);
      return activity;
   }

   @Override
   public Scope getTargetScope(Scope scope) {
      return scope;
   }

   @Override
   public boolean hasProvidesReleasableAnnotation() {
      return false;
   }

   @Override
   public boolean hasProvidesSingletonAnnotation() {
      return false;
   }

   @Override
   public boolean hasReleasableAnnotation() {
      return false;
   }

   @Override
   public boolean hasScopeAnnotation() {
      return false;
   }

   @Override
   public boolean hasSingletonAnnotation() {
      return false;
   }

}
