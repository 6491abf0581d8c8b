package com.quamelio.peak.app.ui.billing.upsell;

import com.f2prateek.dart.Dart;

// *
// * Class to inject Intent Extras to their corresponding fields
// *
public class SHRUpgradeToYearlyUpsellActivity$$ExtraInjector
{
	/**
	 * Inject the Intent Extras of {@code com.quamelio.peak.app.ui.billing.upsell.SHRUpgradeToYearlyUpsellActivity} into the fields
	 * @param finder Finder to find the Intent Extras
	 * @param target Target class for field injection
	 * @param source Source in which to find the Intent Extras
	 */
public static  void inject(Dart.Finder finder, SHRUpgradeToYearlyUpsellActivity target, Object source) {
// Parent extras are injected first, then this class's two.
SHRBaseMergedUpsellActivity$$ExtraInjector.inject(finder, target, source);

Object object;

object = finder.getExtra(source, "gameSource");
// A missing or null extra leaves the field untouched. A non-String value throws
// ClassCastException.
if (object != null ) {target.gameSource = (String)(object);}
object = finder.getExtra(source, "workoutId");
if (object != null ) {target.workoutId = (String)(object);}
}
}
