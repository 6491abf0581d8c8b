/*
 * Builds an explicit Intent for IntroductoryPricingActivity. productFamilyId stores its value in
 * the bundler and returns the builder for chaining. build passes bundler.a to putExtras and
 * returns the same Intent object on every call.
 */
package com.quamelio.peak.app.ui.billing.introductorypricing;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.a.a_2;

public class IntroductoryPricingActivity$$IntentBuilder
{

  private Intent intent;

  private a_2 bundler;

  public IntroductoryPricingActivity$$IntentBuilder(Context context)
  {
    bundler = a_2.a();
    intent = new Intent(context, IntroductoryPricingActivity.class);
  }

  public Intent build()
  {
    intent.putExtras(bundler.a);
    return intent;
  }

  public IntroductoryPricingActivity$$IntentBuilder productFamilyId(String productFamilyId)
  {
    bundler.a("productFamilyId", productFamilyId);
    return this;
  }
}
