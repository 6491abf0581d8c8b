/*
 * Serves as the common base for the JSON responses of the game, billing, feed, identity and rating
 * packages, so Jackson can read any of them through this one abstract type. Every subclass
 * constructor chains to this one, which stores the runtime class's simple name in the "class"
 * property. On output that property is written like any other field and acts as the type tag. On
 * input Jackson reads the same property and looks its value up in the subtype table to pick the
 * concrete class to build. The constructor and the table must therefore agree on each name for a
 * round trip to work.
 */
package com.quamelio.game.message.response;

import com.quamelio.billing.message.response.BillingDoubleAccountResponse;
import com.quamelio.billing.message.response.BillingModuleResponse;
import com.quamelio.billing.message.response.BillingModuleWithTransactionResponse;
import com.quamelio.billing.message.response.BillingSubscriptionOfferResponse;
import com.quamelio.billing.message.response.FamilyMembersResponse;
import com.quamelio.billing.message.response.FamilyUserResponse;
import com.quamelio.billing.message.response.InfoResponse;
import com.quamelio.billing.message.response.ListGracePeriodResponse;
import com.quamelio.billing.message.response.ListSubscriptionResponse;
import com.quamelio.billing.message.response.PeakRedeemCodeResponse;
import com.quamelio.billing.message.response.RedeemCodeResponse;
import com.quamelio.billing.message.response.RedeemResponse;
import com.quamelio.billing.message.response.TransactionDetailsResponse;
import com.quamelio.billing.message.response.UserBillingDoubleAccountResponse;
import com.quamelio.billing.message.response.UserBillingResponse;
import com.quamelio.billing.message.response.UserBillingStateResponse;
import com.quamelio.billing.message.response.UserModuleBillingResponse;
import com.quamelio.billing.message.response.UserModuleBillingWithTransactionResponse;
import com.quamelio.feed.message.response.FeedResponse;
import com.quamelio.game.message.DefaultResponse;
import com.quamelio.game.message.ErrorResponse;
import com.quamelio.identity.message.response.UserIdentityResponse;
import com.quamelio.rating.message.response.RatingResponse;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Each entry maps a tag value to a class, and every name here equals its class's simple name,
 * which is exactly what the constructor writes. Nested classes such as
 * PartnerResponse.PartnerStyleResponse are registered under the simple name alone, for example
 * "PartnerStyleResponse", matching what getSimpleName returns. A subclass missing from this table
 * can still be written out, but its tag will not resolve to a class through this table when the
 * JSON is read back as a Response.
 */
@JsonSubTypes({
	// Lookup is by name, so the order of entries does not matter. A new subtype needs a line here
	// whose name equals its simple class name.
	@JsonSubTypes.Type(name = "SharperUserResponse", value = SharperUserResponse.class),
	@JsonSubTypes.Type(name = "CompareResponse", value = CompareResponse.class),
	@JsonSubTypes.Type(name = "ActivityResponse", value = ActivityResponse.class),
	@JsonSubTypes.Type(name = "StatResponse", value = StatResponse.class),
	@JsonSubTypes.Type(name = "ListPointsResponse", value = ListPointsResponse.class),
	@JsonSubTypes.Type(name = "ListSubscriptionResponse", value = ListSubscriptionResponse.class),
	@JsonSubTypes.Type(name = "TransactionDetailsResponse", value = TransactionDetailsResponse.class),
	@JsonSubTypes.Type(name = "UserBillingResponse", value = UserBillingResponse.class),
	@JsonSubTypes.Type(name = "ErrorResponse", value = ErrorResponse.class),
	@JsonSubTypes.Type(name = "RedeemResponse", value = RedeemResponse.class),
	@JsonSubTypes.Type(name = "DefaultResponse", value = DefaultResponse.class),
	@JsonSubTypes.Type(name = "UserModuleBillingResponse", value = UserModuleBillingResponse.class),
	@JsonSubTypes.Type(name = "UserModuleBillingWithTransactionResponse", value = UserModuleBillingWithTransactionResponse.class),
	@JsonSubTypes.Type(name = "BillingModuleResponse", value = BillingModuleResponse.class),
	@JsonSubTypes.Type(name = "BillingModuleWithTransactionResponse", value = BillingModuleWithTransactionResponse.class),
	@JsonSubTypes.Type(name = "UsersGameResponse", value = UsersGameResponse.class),
	@JsonSubTypes.Type(name = "IdentitiesMappingResponse", value = IdentitiesMappingResponse.class),
	@JsonSubTypes.Type(name = "ListGetGamesResponse", value = ListGetGamesResponse.class),
	@JsonSubTypes.Type(name = "InsightsResponse", value = InsightsResponse.class),
	@JsonSubTypes.Type(name = "InfoResponse", value = InfoResponse.class),
	@JsonSubTypes.Type(name = "FamilyMembersResponse", value = FamilyMembersResponse.class),
	@JsonSubTypes.Type(name = "FamilyUserResponse", value = FamilyUserResponse.class),
	@JsonSubTypes.Type(name = "RedeemCodeResponse", value = RedeemCodeResponse.class),
	@JsonSubTypes.Type(name = "RatingResponse", value = RatingResponse.class),
	@JsonSubTypes.Type(name = "FeedResponse", value = FeedResponse.class),
	@JsonSubTypes.Type(name = "FavouritesResponse", value = FavouritesResponse.class),
	@JsonSubTypes.Type(name = "PeakRedeemCodeResponse", value = PeakRedeemCodeResponse.class),
	@JsonSubTypes.Type(name = "TrainingPlanResponse", value = TrainingPlanResponse.class),
	@JsonSubTypes.Type(name = "TrainingPlanConfigurationResponse", value = TrainingPlanConfigurationResponse.class),
	@JsonSubTypes.Type(name = "VariationResponseList", value = VariationResponseList.class),
	@JsonSubTypes.Type(name = "ModuleResponse", value = ModuleResponse.class),
	@JsonSubTypes.Type(name = "PeakFriendResponse", value = PeakFriendResponse.class),
	@JsonSubTypes.Type(name = "PartnerResponse", value = PartnerResponse.class),
	@JsonSubTypes.Type(name = "FriendsGameResponse", value = FriendsGameResponse.class),
	@JsonSubTypes.Type(name = "PartnerStyleResponse", value = PartnerResponse.PartnerStyleResponse.class),
	@JsonSubTypes.Type(name = "PartnerResourceResponse", value = PartnerResponse.PartnerResourceResponse.class),
	@JsonSubTypes.Type(name = "PartnerResourceIOSResponse", value = PartnerResponse.PartnerResourceIOSResponse.class),
	@JsonSubTypes.Type(name = "PartnerResourceAndroidResponse", value = PartnerResponse.PartnerResourceAndroidResponse.class),
	@JsonSubTypes.Type(name = "PartnerAssetsAndroidResponse", value = PartnerResponse.PartnerAssetsAndroidResponse.class),
	@JsonSubTypes.Type(name = "ListGracePeriodResponse", value = ListGracePeriodResponse.class),
	@JsonSubTypes.Type(name = "UserBillingDoubleAccountResponse", value = UserBillingDoubleAccountResponse.class),
	@JsonSubTypes.Type(name = "BillingDoubleAccountResponse", value = BillingDoubleAccountResponse.class),
	@JsonSubTypes.Type(name = "UserIdentityResponse", value = UserIdentityResponse.class),
	@JsonSubTypes.Type(name = "UserBillingStateResponse", value = UserBillingStateResponse.class),
	@JsonSubTypes.Type(name = "BillingSubscriptionOfferResponse", value = BillingSubscriptionOfferResponse.class),
	@JsonSubTypes.Type(name = "SearchEmailResponse", value = SearchEmailResponse.class)
		})
@JsonTypeInfo(include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "class", use = JsonTypeInfo.Id.NAME)
public abstract class Response {
	
	// Holds the type tag. JsonProperty gives it the wire name "class", which cannot be a Java
	// field name because class is a keyword.
	@JsonProperty("class")
	public String cl;
	
	public Response() {
		// This runs for every instance, whether built in code or by Jackson. getClass() returns
		// the runtime subclass, so a new FavouritesResponse gets cl = "FavouritesResponse" and
		// never "Response".
		cl = this.getClass().getSimpleName();
	}
}
