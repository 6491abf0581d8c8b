/*
 * Writes an SHRBillingConfig into an Android Parcel and rebuilds it, wrapping the instance so it
 * can travel as a Parcelable. The write and read methods share one layout: an identity int, then
 * the product family id, the featured product count, and the payment method list. The list is
 * written as its size (-1 for null), then a null flag and a value for each element. An
 * IdentityCollection passed through both sides lets an instance seen twice be written once and
 * referenced by its id afterwards.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRBillingConfig$$Parcelable implements Parcelable, ParcelWrapper<SHRBillingConfig> {

    /**
     * Instance this wrapper carries; writeToParcel serializes it and getParcel hands it back
     * unchanged.
     */
    private SHRBillingConfig billingConfig;

    public SHRBillingConfig$$Parcelable(SHRBillingConfig billingConfig$$0) {
        billingConfig = billingConfig$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so ids only match up instances
        // within this one parcel operation.
        write(billingConfig, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(SHRBillingConfig billingConfig$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // A key other than -1 means this instance was already written in the current pass, so only
        // its id goes out and the fields are skipped; read resolves the id back to the same
        // object.
        int identity$$10 = identity$$0.getKey(billingConfig$$1);
        if (identity$$10 != -1) {
            parcel$$1.writeInt(identity$$10);
        } else {
            // The id is written before the fields so the reader sees it first and can reserve a
            // slot before reading them.
            int identity$$11 = identity$$0.put(billingConfig$$1);
            parcel$$1.writeInt(identity$$11);
            parcel$$1.writeString(billingConfig$$1.getProductFamilyId());
            parcel$$1.writeInt(billingConfig$$1.getNbFeaturedProducts());
            // A null list is written as size -1, while an empty list writes 0; read turns any
            // negative size back into null.
            if (billingConfig$$1.getEnabledPaymentMethods() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(billingConfig$$1.getEnabledPaymentMethods().size());
                for (Integer _element$$1 : billingConfig$$1.getEnabledPaymentMethods()) {
                    // Each element carries a flag int: -1 for a null Integer, or 1 followed by the
                    // value, so [2, null] becomes 2, 1, 2, -1 after the size.
                    if (_element$$1 == null) {
                        parcel$$1.writeInt(-1);
                    } else {
                        parcel$$1.writeInt(1);
                        parcel$$1.writeInt(_element$$1);
                    }
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public SHRBillingConfig getParcel() {
        return billingConfig;
    }

    public static final Creator<SHRBillingConfig$$Parcelable> CREATOR = new Creator<SHRBillingConfig$$Parcelable>() {

        @Override
        public SHRBillingConfig$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each read from a new parcel starts with a fresh IdentityCollection, matching the
            // fresh one used by writeToParcel.
            return new SHRBillingConfig$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public SHRBillingConfig$$Parcelable[] newArray(int size) {
            return new SHRBillingConfig$$Parcelable[size];
        }
    };

    /**
     * Must consume strings and ints in exactly the order write produced them; a change to one side
     * has to be mirrored in the other.
     */
    public static SHRBillingConfig read(Parcel parcel$$3, IdentityCollection identity$$1) {
        int identity$$2 = parcel$$3.readInt();
        // A known id is a back-reference; if that id is still only reserved, the object would
        // refer to itself while being built, which cannot be resolved because it only exists once
        // the constructor runs.
        if (identity$$1.containsKey(identity$$2)) {
            if (identity$$1.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SHRBillingConfig) identity$$1.get(identity$$2);
        } else {
            // Reserving a slot before the fields are read marks this instance as under
            // construction for the loop check above.
            int identity$$5 = identity$$1.reserve();
            SHRBillingConfig billingConfig$$2 = null;
            List<Integer> _enabledPaymentMethods$$0 = null;
            String string$$1 = parcel$$3.readString();
            int int$$1 = parcel$$3.readInt();
            int _enabledPaymentMethods$$1 = parcel$$3.readInt();
            if (_enabledPaymentMethods$$1 < 0) {
                _enabledPaymentMethods$$0 = null;
            } else {
                _enabledPaymentMethods$$0 = new ArrayList<Integer>(_enabledPaymentMethods$$1);
                for (int i$$0 = 0; i$$0 < _enabledPaymentMethods$$1; i$$0++) {
                    Integer _element$$0 = null;
                    // A negative flag means the element was null and no value int follows it.
                    boolean boolean$$0 = parcel$$3.readInt() < 0;
                    if (!boolean$$0) {
                        _element$$0 = parcel$$3.readInt();
                    }
                    _enabledPaymentMethods$$0.add(_element$$0);
                }
            }
            // The object is created only after every field is read, because it is built through
            // the three-argument constructor.
            billingConfig$$2 = new SHRBillingConfig(
                string$$1,
                int$$1,
                _enabledPaymentMethods$$0);
            // Storing it under both the reserved key and the id from the stream lets later
            // back-references to either resolve to this object.
            identity$$1.put(identity$$5, billingConfig$$2);
            identity$$1.put(identity$$2, billingConfig$$2);
            return billingConfig$$2;
        }
    }
}
