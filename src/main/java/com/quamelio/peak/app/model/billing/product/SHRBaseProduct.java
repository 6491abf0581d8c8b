package com.quamelio.peak.app.model.billing.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A purchasable product. Prices, currency and SKU start unset (0 or null) and are filled in later
 * through the setters. Only the fields written in writeToParcel survive parcelling, so skuMappings
 * is null on a copy read back from a parcel.
 */
public class SHRBaseProduct implements SHRProduct {

	/**
	 * Parcelable creator
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public SHRBaseProduct createFromParcel(Parcel parcel) {
			return new SHRBaseProduct(parcel);
		}

		public SHRBaseProduct[] newArray(int size) {
			return new SHRBaseProduct[size];
		}
	};

	/**
	 * Product id
	 */
	private String productId;

	/**
	 * Product name
	 */
	private String name;

	/**
	 * Product sort order
	 */
	private int sortOrder;

	/**
	 * Whether the product is promoted
	 */
	private boolean promoted;

	/**
	 * Product duration in months
	 */
	private int durationMonths;

	/**
	 * Is introductory offer
	 */
	private boolean introOffer;

	/**
	 * This is how you format the price to be displayed. Typically it includes
	 * the currency sign (e.g., '$3.00').
	 */
	private String localizedPrice;

	/**
	 * Price of the product in actual currency(e.g., 3.99)
	 */
	private float price;

	/**
	 * Subscription period
	 */
	private SHRProductPeriod period;

	/**
	 * Full price before discount
	 */
	private float fullPrice;

	/**
	 * This is how you format the full price to be displayed. Typically it includes
	 * the currency sign (e.g., '$3.00').
	 */
	private String localizedFullPrice;

	/**
	 * This is how you format the trial price to be displayed.
	 */
	private String localizedTrialPrice;

	/**
	 * Currency. e.g USD
	 */
	private String currency;

	/**
	 * Product sku.
	 */
	private String sku;

	/**
	 * Sku list
	 */
	private List<SHRSkuMapping> skuMappings;

	public SHRBaseProduct(String productId, String name, int sortOrder, int durationMonths, boolean promoted, boolean
			introOffer, SHRProductPeriod period) {
		this.productId = productId;
		this.name = name;
		this.sortOrder = sortOrder;
		this.durationMonths = durationMonths;
		this.promoted = promoted;
		this.period = period;
		this.introOffer = introOffer;
	}

	/**
	 * Reads must follow the exact order and types of writeToParcel. Booleans arrive as ints, and
	 * only 1 counts as true.
	 */
	public SHRBaseProduct(Parcel parcel) {
		this.productId = parcel.readString();
		this.name = parcel.readString();
		this.localizedPrice = parcel.readString();
		this.price = parcel.readFloat();
		this.period = SHRProductPeriod.fromValue(parcel.readInt());
		this.fullPrice = parcel.readFloat();
		this.localizedFullPrice = parcel.readString();
		this.localizedTrialPrice = parcel.readString();
		this.currency = parcel.readString();
		this.sku = parcel.readString();
		this.sortOrder = parcel.readInt();
		this.promoted = (parcel.readInt() == 1);
		this.durationMonths = parcel.readInt();
		this.introOffer = (parcel.readInt() == 1);
	}

	@Override
	public int getDiscountPercent() {
		// For example, fullPrice 10.0 and price 7.5 give round(25.0) = 25. If fullPrice is 0, the
		// float division gives NaN (rounds to 0) or an infinity (rounds to an extreme int).
		return Math.round(((fullPrice - price) / fullPrice) * 100);
	}

	@Override
	public boolean isLifetime() {
		// a duration of 9999 months also marks a lifetime product
		return (period == SHRProductPeriod.Lifetime || durationMonths == 9999);
	}

	@Override
	public int getDurationMonths() {
		return durationMonths;
	}

	@Override
	public String getLocalizedPrice() {
		return localizedPrice;
	}

	@Override
	public void setLocalizedPrice(String localizedPrice) {
		this.localizedPrice = localizedPrice;
	}

	@Override
	public void setSku(String sku) {
		this.sku = sku;
	}

	@Override
	public float getPrice() {
		return price;
	}

	@Override
	public int getSortOrder() {
		return sortOrder;
	}

	@Override
	public void setPrice(float price) {
		this.price = price;
	}

	@Override
	public String getLocalizedFullPrice() {
		return localizedFullPrice;
	}

	@Override
	public String getLocalizedTrialPrice() {
		return localizedTrialPrice;
	}

	@Override
	public void setLocalizedTrialPrice(String localizedTrialPrice) {
		this.localizedTrialPrice = localizedTrialPrice;
	}

	@Override
	public String getCurrency() {
		return currency;
	}

	@Override
	public void setLocalizedFullPrice(String localizedFullPrice) {
		this.localizedFullPrice = localizedFullPrice;
	}

	@Override
	public void setFullPrice(float fullPrice) {
		this.fullPrice = fullPrice;
	}

	@Override
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	@Override
	public String getProductId() {
		return productId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here is the contract with the Parcel constructor, so change both together.
	 * period must be non-null because its value is read directly.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(productId);
		parcel.writeString(name);
		parcel.writeString(localizedPrice);
		parcel.writeFloat(price);
		parcel.writeInt(period.value);
		parcel.writeFloat(fullPrice);
		parcel.writeString(localizedFullPrice);
		parcel.writeString(localizedTrialPrice);
		parcel.writeString(currency);
		parcel.writeString(sku);
		parcel.writeInt(sortOrder);
		parcel.writeInt(promoted ? 1 : 0);
		parcel.writeInt(durationMonths);
		parcel.writeInt(introOffer ? 1 : 0);
	}

	@Override
	public SHRProductPeriod getPeriod() {
		return period;
	}

	@Override
	public List<SHRSkuMapping> getSkuMappings() {
		return skuMappings;
	}

	@Override
	public void setSkuMappings(List<SHRSkuMapping> skuMappings) {
		this.skuMappings = skuMappings;
	}
}
