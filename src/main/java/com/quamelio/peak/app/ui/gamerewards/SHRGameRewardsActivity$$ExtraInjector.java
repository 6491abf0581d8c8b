/*
 * Copies the rewards screen's intent extras into its fields. The game session is required and
 * unwrapped from its Parceler wrapper. The game events list is optional and stays untouched when
 * absent.
 */
package com.quamelio.peak.app.ui.gamerewards;

import android.os.Parcelable;

import dart.Dart;

import org.parceler.Parcels;

public class SHRGameRewardsActivity$$ExtraInjector
{
    public static void inject(Dart.Finder finder, SHRGameRewardsActivity target, Object source) {
        Object value;

        value = finder.getExtra(source, "gameSession");
        // A missing session throws at once instead of leaving the field null.
        if ( value == null) {
            throw new IllegalStateException("Required extra with key 'gameSession' for field 'gameSession' was not found. If this extra is optional add '@Nullable' annotation.");
        }

        target.gameSession = (Parcels.unwrap((Parcelable) value));

        value = finder.getExtra(source, "gameEvents");
        if ( value != null) {

            target.gameEvents = (Parcels.unwrap((Parcelable) value));
        }
    }
}
