/*
 * Abstract base for list headers that keeps a resource id and an optional Bundle of parameters,
 * left null by the one-argument constructor, and leaves building the header View to subclasses.
 */
package com.quamelio.peak.ui.components.listview.elements;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class ListHeader {

    protected int resID;

    protected Bundle params;

    public ListHeader(int resID) {
        this(resID, null);
    }

    public ListHeader(int resID, Bundle params) {
        this.resID = resID;
        this.params = params;
    }

    /**
     * Subclasses build or fill the header view here, using the stored resID and params.
     */
    public abstract View getView(Context context, View view, ViewGroup parent);

    /* ------------------------------------------
    *  ----    Getters & Setters    --------------
    *  ------------------------------------------
    */

    public Bundle getParams() {
        return params;
    }
}
