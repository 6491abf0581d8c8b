/*
 * Creates ForceUpdateActivity objects for the toothpick dependency injection library.
 * createInstance builds the activity with its no-argument constructor, then the paired member
 * injector fills its fields from the scope. Every annotation query returns false and the scope
 * passed in is used unchanged, so no caching or scope binding is requested.
 */
package com.quamelio.peak.app.ui.forceupdate;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/** Factory for {@link ForceUpdateActivity}. */
public final class ForceUpdateActivity__Factory implements Factory<ForceUpdateActivity> {
   private MemberInjector<ForceUpdateActivity> memberInjector = new ForceUpdateActivity__MemberInjector();

   @SuppressWarnings("unchecked")
   @Override
   public ForceUpdateActivity createInstance(Scope scope) {
      scope = getTargetScope(scope);
      ForceUpdateActivity  activity = new ForceUpdateActivity();
      // Injection happens after construction, so the constructor cannot rely on appUpdateManager.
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
