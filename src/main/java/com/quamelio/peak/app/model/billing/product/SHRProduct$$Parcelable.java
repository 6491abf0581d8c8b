/*
 * Lets an SHRProduct cross an Android Parcel. The static write emits the product's fields in a
 * fixed order and the static read consumes them in exactly that order, so the two methods must
 * change together. An IdentityCollection shared across one top-level write or read lets an
 * instance already seen be encoded as just its integer key. Nested sku mappings go through their
 * own Parcelable helper with the same collection.
 */
package com.quamelio.peak.app.model.billing.product;

import android.os.Parcel;
import android.os.Parcelable;

import base.app.shared.core.model.billing.product.SHRProductParcelableCreator;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRProduct$$Parcelable implements Parcelable, ParcelWrapper<SHRProduct> {
    /**
     * Android looks up a public static field named exactly CREATOR when it rebuilds a Parcelable.
     */
    public static final Parcelable.Creator<SHRProduct$$Parcelable> CREATOR = new SHRProductParcelableCreator();
    public SHRProduct product;

    public SHRProduct$$Parcelable(SHRProduct product) {
        this.product = product;
    }

    @Override
    public SHRProduct getParcel() {
        return this.product;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.product, parcel, flags, new IdentityCollection());
    }

    /**
     * Always starts with an int key: if this product was already written in the same pass, only
     * that key is written and nothing else, so repeated references cost one int.
     */
    public static void write(SHRProduct product, Parcel parcel, int flags, IdentityCollection identity) {
        int identityHashCode = identity.getKey(product);
        if (identityHashCode != -1) {
            parcel.writeInt(identityHashCode);
            return;
        }
        identityHashCode = identity.put(product);
        parcel.writeInt(identityHashCode);
        parcel.writeString(product.getSku());
        parcel.writeString(product.getTitle());
        parcel.writeFloat(product.getPrice());
        SkuDuration skuDuration = product.getSkuDuration();
        // Enums travel by name() with null as a null string; reading calls Enum.valueOf, so
        // renaming a constant makes older parcels fail with IllegalArgumentException.
        parcel.writeString(skuDuration == null ? null : skuDuration.name());
        SkuType type = product.getType();
        parcel.writeString(type == null ? null : type.name());
        parcel.writeFloat(product.getNonDiscountedPrice());
        parcel.writeString(product.getPriceWithCurrency());
        parcel.writeString(product.getDisplayPrice());
        parcel.writeString(product.getNonDiscountedPriceWithCurrency());
        parcel.writeString(product.getIntroductoryPrice());
        parcel.writeString(product.getTrialPeriod());
        parcel.writeString(product.getCurrency());
        parcel.writeInt(product.getDiscount());
        // Booleans are stored as 1 or 0; read treats any value other than 1 as false.
        parcel.writeInt(product.isStandard() ? 1 : 0);
        parcel.writeInt(product.getMonths());
        // A length of -1 marks a null list so read can tell it apart from an empty list, which
        // writes 0.
        if (product.getSkuMapping() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(product.getSkuMapping().size());
            for (SHRSkuMapping mapping : product.getSkuMapping()) {
                SHRSkuMapping$$Parcelable.write(mapping, parcel, flags, identity);
            }
        }
        // The family id comes last, after the mappings, because read must build the product
        // through its constructor first and then set this value.
        parcel.writeString(product.getProductFamilyId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The leading key decides the path: a finished known key returns the same instance, a reserved
     * but unfinished one means the object refers back to itself while being built and throws, and
     * an unknown key reads a full product.
     */
    public static SHRProduct read(Parcel parcel, IdentityCollection identity) {
        SHRProduct product;
        int token = parcel.readInt();
        int index;
        if (identity.containsKey(token)) {
            if (!identity.isReserved(token)) {
                return (SHRProduct) identity.get(token);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // Reserves a slot before reading nested mappings so a nested read can detect a loop back
        // to this product.
        index = identity.reserve();
        String sku = parcel.readString();
        String title = parcel.readString();
        float price = parcel.readFloat();
        String readString = parcel.readString();
        SkuDuration skuDuration = readString == null ? null : Enum.valueOf(SkuDuration.class, readString);
        readString = parcel.readString();
        SkuType type = readString == null ? null : Enum.valueOf(SkuType.class, readString);
        float nonDiscountedPrice = parcel.readFloat();
        String priceWithCurrency = parcel.readString();
        String displayPrice = parcel.readString();
        String nonDiscountedPriceWithCurrency = parcel.readString();
        String introductoryPrice = parcel.readString();
        String trialPeriod = parcel.readString();
        String currency = parcel.readString();
        int discount = parcel.readInt();
        boolean isStandard = parcel.readInt() == 1;
        int months = parcel.readInt();
        int size = parcel.readInt();
        ArrayList<SHRSkuMapping> skuMapping;
        if (size < 0) {
            skuMapping = null;
        } else {
            skuMapping = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                skuMapping.add(SHRSkuMapping$$Parcelable.read(parcel, identity));
            }
        }
        // Argument order must match the constructor's parameter list; swapping two Strings here
        // would still compile but mix up fields.
        product = new SHRProduct(sku, title, price, skuDuration, type, nonDiscountedPrice, priceWithCurrency, displayPrice, nonDiscountedPriceWithCurrency, introductoryPrice, trialPeriod, currency, discount, isStandard, months, skuMapping);
        // Fills the slot reserved above, then registers the instance under the leading key so
        // later references in the same parcel resolve to this object.
        identity.put(index, product);
        product.setProductFamilyId(parcel.readString());
        identity.put(token, product);
        return product;
    }
}
