/*
 * Abstract base of the messages exchanged as JSON. Jackson writes a "class" property holding a
 * registered name and reads that property back to pick the concrete subclass listed in
 * @JsonSubTypes. JSonEnvelopDecoder and MessageEnvelopFactory both read against
 * MessageEnvelop.class and depend on this mapping. Each subclass implements accept so that a
 * MessageEnvelopVisitor can act on it. The static helpers format Joda DateTime values into the
 * single date string used in message fields, such as UserAttributeMessage's expiration date.
 */
package com.quamelio.message.envelop;

import com.quamelio.feed.message.FeedCardCreatedMessage;
import com.quamelio.feed.message.KudosMessage;
import com.quamelio.message.AnalyticsMessage;
import com.quamelio.message.CancelSubscriptionMessage;
import com.quamelio.message.ComparePercentileResultMessage;
import com.quamelio.message.DeleteUsersMessage;
import com.quamelio.message.DoubleAccountMessage;
import com.quamelio.message.GamePlayedMessage;
import com.quamelio.message.GamesResultMessage;
import com.quamelio.message.MailSendMessage;
import com.quamelio.message.NewUserMessage;
import com.quamelio.message.PricingAPIMessage;
import com.quamelio.message.ProviderNotificationMessage;
import com.quamelio.message.PurchaseFamilyAddOnMessage;
import com.quamelio.message.PurchaseGiftMessage;
import com.quamelio.message.PurchaseMessage;
import com.quamelio.message.PurchaseModuleMessage;
import com.quamelio.message.RedeemCodeMessage;
import com.quamelio.message.RedeemerMessage;
import com.quamelio.message.RefundMessage;
import com.quamelio.message.RenewalMessage;
import com.quamelio.message.SessionMessage;
import com.quamelio.message.SlackMessage;
import com.quamelio.message.StopRenewalMessage;
import com.quamelio.message.SubscriptionChangeMessage;
import com.quamelio.message.TrialMessage;
import com.quamelio.message.UserPBSResultMessage;
import com.quamelio.message.WorkoutCompletedMessage;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * These names are wire identifiers kept apart from class names: JSON with class
 * "UserPPIResultMessage" decodes to UserPBSResultMessage. Renaming an entry stops messages that
 * carry the old name from being read. A name that is not in this list makes reading fail, and the
 * readers turn that failure into MessageException or DecoderException.
 */
@JsonSubTypes({
	@JsonSubTypes.Type(name = "NewUserMessage", value = NewUserMessage.class),
	@JsonSubTypes.Type(name = "MailSendMessage", value = MailSendMessage.class),
	@JsonSubTypes.Type(name = "PurchaseMessage", value = PurchaseMessage.class),
	@JsonSubTypes.Type(name = "CancelSubscriptionMessage", value = CancelSubscriptionMessage.class),
	@JsonSubTypes.Type(name = "RenewalMessage", value = RenewalMessage.class),
	@JsonSubTypes.Type(name = "RefundMessage", value = RefundMessage.class),
	@JsonSubTypes.Type(name = "TrialMessage", value = TrialMessage.class),
	@JsonSubTypes.Type(name = "StopRenewalMessage", value = StopRenewalMessage.class),
	@JsonSubTypes.Type(name = "GamePlayedMessage", value = GamePlayedMessage.class),
    @JsonSubTypes.Type(name = "SessionMessage", value = SessionMessage.class),
	@JsonSubTypes.Type(name = "UserPPIResultMessage", value = UserPBSResultMessage.class),
	@JsonSubTypes.Type(name = "RedeemCodeMessage", value = RedeemCodeMessage.class),
	@JsonSubTypes.Type(name = "RedeemerMessage", value = RedeemerMessage.class),
	@JsonSubTypes.Type(name = "PurchaseModuleMessage", value = PurchaseModuleMessage.class),
	@JsonSubTypes.Type(name = "PurchaseGiftMessage", value = PurchaseGiftMessage.class),
	@JsonSubTypes.Type(name = "PurchaseFamilyAddOnMessage", value = PurchaseFamilyAddOnMessage.class),
	@JsonSubTypes.Type(name = "DoubleAccountMessage", value = DoubleAccountMessage.class),
	@JsonSubTypes.Type(name = "GamesResultMessage", value = GamesResultMessage.class),
	@JsonSubTypes.Type(name = "ComparePercentileResultMessage", value = ComparePercentileResultMessage.class),
	@JsonSubTypes.Type(name = "KudosMessage", value = KudosMessage.class),
	@JsonSubTypes.Type(name = "FeedCardCreatedMessage", value = FeedCardCreatedMessage.class),
	@JsonSubTypes.Type(name = "DeleteUsersMessage", value = DeleteUsersMessage.class),
	@JsonSubTypes.Type(name = "SlackMessage", value = SlackMessage.class),
	@JsonSubTypes.Type(name = "PricingAPIMessage", value = PricingAPIMessage.class),
	@JsonSubTypes.Type(name = "AnalyticsMessage", value = AnalyticsMessage.class),
	@JsonSubTypes.Type(name = "ProviderNotificationMessage", value = ProviderNotificationMessage.class),
	@JsonSubTypes.Type(name = "SubscriptionChangeMessage", value = SubscriptionChangeMessage.class),
	@JsonSubTypes.Type(name = "WorkoutCompletedMessage", value = WorkoutCompletedMessage.class)}
)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "class")
public abstract class MessageEnvelop {
	
	// The 'T' is a literal and Z prints the offset without a colon. Precision stops at seconds, so
	// 1500 ms prints as 00:00:01 and the milliseconds are dropped.
	static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";
	// The formatter carries no zone of its own, so each DateTime prints in its own zone; Joda
	// formatters are immutable, so this one instance serves every thread.
	static DateTimeFormatter fmt = DateTimeFormat.forPattern(PATTERN);
	
	// Subclasses call v.visit(this), and Java picks the overload at compile time from the
	// subclass's own type.
	public abstract void accept(MessageEnvelopVisitor v);

	// new DateTime() uses the JVM default zone, so the offset in the result follows the machine's
	// zone rather than UTC.
	public static String currentTimeAsISO8601() {
		return fromCalendar(new DateTime());
	}

	// time is in epoch milliseconds and is pinned to UTC, so the result does not depend on the
	// server's zone; 0 gives 1970-01-01T00:00:00 with a zero offset.
	public static String fromTimestamp(long time) {
		return fromCalendar(new DateTime(time, DateTimeZone.UTC));
	}

	public static String fromCalendar(DateTime calendar) {
		// Prints in the zone of the DateTime it is given.
		return calendar.toString(fmt);
	}
    
}
