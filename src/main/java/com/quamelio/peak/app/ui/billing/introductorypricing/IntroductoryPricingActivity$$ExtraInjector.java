/*
 * Copies the value that finder.a returns for the "productFamilyId" key from the source into the
 * activity, cast to String.
 */
package com.quamelio.peak.app.ui.billing.introductorypricing;

import com.f2prateek.dart.Dart;

/*
 * Extras injector for class IntroductoryPricingActivity.
 */
public class IntroductoryPricingActivity$$ExtraInjector
{

  public static void inject(Dart.Finder finder, IntroductoryPricingActivity target, Object source)
  {
    Object value = null;
    value = finder.a(source, "productFamilyId");
    // A null result leaves the field as it was.
    if (value != null)
      target.productFamilyId = (String) value;
  }
}
