/*
 * Locale-change event that carries the Context given at construction in a public, mutable field.
 */
package com.quamelio.peak.app.flowcontroller.language;

import android.content.Context;

public class OnLocaleChangedEvent
{
    public Context context;
    public OnLocaleChangedEvent(Context context)
    {
        this.context = context;
    }
}
