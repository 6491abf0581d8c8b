/*
 * Double-dispatch interface: a message's accept calls v.visit(this), and Java chooses the overload
 * at compile time from that message's class. Implementations must supply every overload.
 * visit(MessageEnvelop) is the catch-all for subclasses that have no overload of their own, such
 * as UserAttributeMessage and WorkoutCompletedMessage. Adding an overload forces every
 * implementation to add it.
 */
package com.quamelio.message.envelop;

import com.quamelio.feed.message.FeedCardCreatedMessage;
import com.quamelio.feed.message.KudosMessage;
import com.quamelio.message.CancelSubscriptionMessage;
import com.quamelio.message.ComparePercentileResultMessage;
import com.quamelio.message.DeleteUsersMessage;
import com.quamelio.message.DoubleAccountMessage;
import com.quamelio.message.ExperimentMessage;
import com.quamelio.message.GamePlayedMessage;
import com.quamelio.message.GamesResultMessage;
import com.quamelio.message.MailSendMessage;
import com.quamelio.message.PartnerMessage;
import com.quamelio.message.PurchaseFamilyAddOnMessage;
import com.quamelio.message.PurchaseGiftMessage;
import com.quamelio.message.PurchaseKidMessage;
import com.quamelio.message.PurchaseMessage;
import com.quamelio.message.PurchaseModuleMessage;
import com.quamelio.message.RedeemerMessage;
import com.quamelio.message.RefundMessage;
import com.quamelio.message.RenewalMessage;
import com.quamelio.message.StopRenewalMessage;
import com.quamelio.message.SuggestionMessage;
import com.quamelio.message.TestingBucketMessage;
import com.quamelio.message.TrialMessage;
import com.quamelio.message.UserPBSResultMessage;

public interface MessageEnvelopVisitor {
	
	/**
	 * Overloads for the feed package's messages, which are registered in MessageEnvelop's subtype
	 * list like the others.
	 */
	public void visit(FeedCardCreatedMessage message);
	public void visit(KudosMessage message);

    public void visit(CancelSubscriptionMessage message);
    public void visit(ComparePercentileResultMessage message);
    public void visit(DeleteUsersMessage message);
    public void visit(DoubleAccountMessage message);
    public void visit(ExperimentMessage message);
    public void visit(GamePlayedMessage message);
    public void visit(GamesResultMessage message);
    public void visit(MailSendMessage message);
    public void visit(PartnerMessage message);
    public void visit(PurchaseFamilyAddOnMessage message);
    public void visit(PurchaseGiftMessage message);
    public void visit(PurchaseKidMessage message);
    /**
     * Several registered types, such as NewUserMessage and SessionMessage, have no overload here.
     */
    public void visit(PurchaseMessage message);
    public void visit(PurchaseModuleMessage message);
    public void visit(RedeemerMessage redeemMessage);
    public void visit(RefundMessage message);
    public void visit(RenewalMessage message);
    public void visit(StopRenewalMessage message);
    public void visit(SuggestionMessage message);
    public void visit(TestingBucketMessage message);
    public void visit(TrialMessage message);
    public void visit(UserPBSResultMessage message);
    /**
     * Also chosen when a caller passes a variable typed MessageEnvelop straight to visit, whatever
     * its runtime class, so dispatch has to go through accept to reach the specific overloads.
     */
    public void visit(MessageEnvelop message);

}
