/*
 * Toothpick factory that builds the reminder activity with its no-argument constructor and fills
 * its injected fields through the member injector, using the scope it was given.
 */
package com.quamelio.peak.app.model.ftue.guest.login;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRRegistrationReminderActivity__Factory implements Factory<SHRRegistrationReminderActivity> {
    public MemberInjector<SHRRegistrationReminderActivity> memberInjector = new SHRRegistrationReminderActivity__MemberInjector();
    
    
   @Override public SHRRegistrationReminderActivity createInstance(Scope scope) {
        SHRRegistrationReminderActivity sHRRegistrationReminderActivity = new SHRRegistrationReminderActivity();
        // Injection runs right after construction, in the caller's own scope because
        // getTargetScope returns it unchanged.
        memberInjector.inject(sHRRegistrationReminderActivity, getTargetScope(scope));
        return sHRRegistrationReminderActivity;
      }

      @Override public Scope getTargetScope(Scope scope) {
        return scope;
      }
   /**
    * Every annotation flag returns false, so each createInstance call builds a new, unscoped
    * instance.
    */
   @Override
   public boolean hasScopeAnnotation() {
      return false;
   }
   @Override
   public boolean hasSingletonAnnotation() {
      return false;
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
