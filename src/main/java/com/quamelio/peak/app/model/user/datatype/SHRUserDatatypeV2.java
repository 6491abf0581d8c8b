/*
 * User format 2 reads and writes the full format-1 body through the superclass, then a second
 * object stream section with rating, subscription, accessibility, referral, onboarding and profile
 * fields. Every format-2 field after the first two is optional on read: when the stream ends
 * early, EOFException is caught and that field gets a fixed default, so data saved before the
 * field existed still loads. The writer always emits every field, in the exact order the reader
 * expects.
 */
package com.quamelio.peak.app.model.user.datatype;

import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionExpirationDateUseCase;
import com.quamelio.peak.domain.billing.purchase.usecase.IsActiveSubscriptionProUseCase;
import com.quamelio.peak.domain.user.model.User;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRUserDatatypeV2 extends SHRUserDatatypeV1 {

    /**
     * Log tag used when the rate-us version field is missing.
     */
    private static final String TAG = "User datatype";

    @Inject
    public SHRUserDatatypeV2(SHRSessionDatatype sessionDatatype,
                             IsActiveSubscriptionProUseCase isActiveSubscriptionProUseCase,
                             GetActiveSubscriptionExpirationDateUseCase getActiveSubscriptionExpirationDateUseCase) {
        super(sessionDatatype, isActiveSubscriptionProUseCase, getActiveSubscriptionExpirationDateUseCase);
    }

    @Override
    public User readDatatype(InputStream istream) throws DatatypeException {

        try {
            // The superclass consumes its whole section, nested Session included, which leaves
            // istream positioned at this section.
            User user = super.readDatatype(istream);
            // A second ObjectInputStream reads the header that the writer's second
            // ObjectOutputStream produced.
            ObjectInputStream stream = new ObjectInputStream(istream);
            //v2 fields
            user.setRatedUs(stream.readBoolean());
            // These first two fields have no EOF fallback: if either is missing, the EOFException
            // reaches the outer catch and the whole read fails with DatatypeException.
            user.setRateUsLastDisplayed(stream.readLong());

            // From here each field is guarded, and once the stream is exhausted every later read
            // also hits EOF. For example, data ending right after the social flag gets false for
            // colorblind and the next three flags, 1 fixed workout seen, null strings, FTUE
            // completed and avatar 0.
            try {
                user.setRateUsLastVersionDisplayed(stream.readInt());
            } catch (EOFException e) {
                PeakLog.debug(TAG, e, "Rated us last version not found in file, will set to -1");
                user.setRateUsLastVersionDisplayed(-1);
            }

            try {
                // Missing subscription data defaults to not cancelable, with a 0 end timestamp.
                user.setSubCancelable(stream.readBoolean());
            } catch (EOFException e) {
                user.setSubCancelable(false);
            }

            try {
                user.setSubCancelledEndTimestamp(stream.readLong());
            }catch (EOFException e) {
                user.setSubCancelledEndTimestamp(0);
            }
            try {
                user.setSocial(stream.readBoolean());
            }catch (EOFException e) {
                user.setSocial(false);
            }
            try {
                user.setColorblind(stream.readBoolean());
            }catch (EOFException e) {
                user.setColorblind(false);
            }
            try {
                user.setNotLanguageFluent(stream.readBoolean());
            }catch (EOFException e) {
                user.setNotLanguageFluent(false);
            }
            try {
                user.setDyslexic(stream.readBoolean());
            }catch (EOFException e) {
                user.setDyslexic(false);
            }
            try {
                user.setDyscalculic(stream.readBoolean());
            }catch (EOFException e) {
                user.setDyscalculic(false);
            }

            try {
                user.setNbFixedWorkoutSeen(stream.readInt());
            } catch (EOFException e) {
                // This will basically set at 1 the number of fixed workout seen for already running user
                user.setNbFixedWorkoutSeen(1);
            }

            try {
                // Referral code, line id and public name all default to null when absent.
                user.setReferralCode(DatatypeHelper.readUTFString(stream));
            } catch (EOFException e) {
                user.setReferralCode(null);
            }
            try {
                user.setLineId(DatatypeHelper.readUTFString(stream));
            } catch (EOFException e) {
                user.setLineId(null);
            }

            try {
                user.setFTUECompleted(stream.readBoolean());
            } catch (EOFException e) {
                // As default when the field is missing, we consider the FTUE as completed
                user.setFTUECompleted(true);
            }

            try {
                user.setPublicName(DatatypeHelper.readUTFString(stream));
            } catch (EOFException e) {
                user.setPublicName(null);
            }

            try {
                // An absent avatar id falls back to 0, and an absent feed flag to not hidden.
                user.setAvatarId(stream.readInt());
            } catch (EOFException e) {
                user.setAvatarId(0);
            }

            try {
                user.setFeedHidden(stream.readBoolean());
            } catch (EOFException e) {
                user.setFeedHidden(false);
            }
            // Reached only when both required fields were present; the optional ones may hold
            // defaults.
            return user;
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(User object, OutputStream ostream) throws DatatypeException {

        try {
            // The superclass writes its own object stream section first. A new ObjectOutputStream
            // then starts this section with a fresh header, mirroring the two streams on read.
            super.writeDatatype(object, ostream);
            ObjectOutputStream stream = new ObjectOutputStream(ostream);
            //v2 fields
            stream.writeBoolean(object.hasRatedUs());
            stream.writeLong(object.getRateUsLastDisplayed());
            // Every field is written unconditionally, so data saved by this writer never takes the
            // reader's EOF fallbacks.
            stream.writeInt(object.getRateUsLastVersionDisplayed());
            stream.writeBoolean(object.isSubCancelable());
            stream.writeLong(object.getSubCancelledEndTimestamp());
            stream.writeBoolean(object.isSocial());
            stream.writeBoolean(object.isColorblind());
            stream.writeBoolean(object.isNotLanguageFluent());
            stream.writeBoolean(object.isDyslexic());
            stream.writeBoolean(object.isDyscalculic());
            stream.writeInt(object.getNbFixedWorkoutSeen());
            DatatypeHelper.writeUTFString(stream, object.getReferralCode());
            DatatypeHelper.writeUTFString(stream, object.getLineId());
            stream.writeBoolean(object.isFTUECompleted());
            DatatypeHelper.writeUTFString(stream, object.getPublicName());
            stream.writeInt(object.getAvatarId());
            stream.writeBoolean(object.isFeedHidden());

            // Flush pushes this section into ostream, since the wrapper is left open.
            stream.flush();
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
