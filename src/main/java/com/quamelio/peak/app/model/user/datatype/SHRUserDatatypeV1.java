/*
 * User format 1 writes the profile fields in a fixed order through an ObjectOutputStream wrapped
 * around the caller's stream, then appends the nested Session via SHRSessionDatatype. Reading
 * follows the same order into a new User built with the two subscription use cases. The field
 * order is the wire format, so any change must be made in both methods together, and subclasses
 * append their own sections after this body. Any IOException, including a stream that ends too
 * soon, surfaces as DatatypeException carrying only the message.
 */
package com.quamelio.peak.app.model.user.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionExpirationDateUseCase;
import com.quamelio.peak.domain.billing.purchase.usecase.IsActiveSubscriptionProUseCase;
import com.quamelio.peak.domain.user.model.User;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRUserDatatypeV1 implements Datatype<User> {

    /**
     * Protected, so the subclass formats can reach the nested Session serializer.
     */
    protected final SHRSessionDatatype sessionDatatype;
    /**
     * This and the next use case are handed to every User the reader creates and are used nowhere
     * else here.
     */
    private final IsActiveSubscriptionProUseCase isActiveSubscriptionProUseCase;
    private final GetActiveSubscriptionExpirationDateUseCase getActiveSubscriptionExpirationDateUseCase;

    @Inject
    public SHRUserDatatypeV1(SHRSessionDatatype sessionDatatype,
                             IsActiveSubscriptionProUseCase isActiveSubscriptionProUseCase,
                             GetActiveSubscriptionExpirationDateUseCase getActiveSubscriptionExpirationDateUseCase) {
        this.sessionDatatype = sessionDatatype;
        this.isActiveSubscriptionProUseCase = isActiveSubscriptionProUseCase;
        this.getActiveSubscriptionExpirationDateUseCase = getActiveSubscriptionExpirationDateUseCase;
    }

    @Override
    public User readDatatype(InputStream istream) throws DatatypeException {

        try {
            ObjectInputStream stream = new ObjectInputStream(istream);

            User user = new User(isActiveSubscriptionProUseCase, getActiveSubscriptionExpirationDateUseCase);

            user.setBBUid(DatatypeHelper.readUTFString(stream));
            user.setName(DatatypeHelper.readUTFString(stream));
            user.setFirstName(DatatypeHelper.readUTFString(stream));
            user.setLastName(DatatypeHelper.readUTFString(stream));
            user.setGender(DatatypeHelper.readUTFString(stream));
            user.setAgeRange(DatatypeHelper.readUTFString(stream));
            user.setEmail(DatatypeHelper.readUTFString(stream));
            user.setCountry(DatatypeHelper.readUTFString(stream));
            user.setFbUid(DatatypeHelper.readUTFString(stream));
            user.setDeviceCountry(DatatypeHelper.readUTFString(stream));
            user.setNbWorkoutDone(stream.readInt());
            // Skips the int slot that the writer always fills with 0, which keeps the later fields
            // aligned.
            stream.readInt();
            user.setPremium(stream.readBoolean());

            long doB = stream.readLong();
            // Long.MIN_VALUE is the null marker for date of birth, matching the writer, so that
            // exact millisecond value always reads back as null.
            if(doB == Long.MIN_VALUE) {
                user.setDoB(null);
            } else{
                user.setDoB(new Date(doB));
            }
            user.setProfession(DatatypeHelper.readUTFString(stream));
            user.setEducation(DatatypeHelper.readUTFString(stream));

            // isNew travels as a boolean: the writer stores true only when getIsNew() is 1, so a
            // value of 2 is saved as false and read back here as 0.
            user.setIsNew(stream.readBoolean() ? 1 : 0);
            user.setSessionCount(stream.readInt());
            user.setExpiration(stream.readLong());
            // Creation time has no null marker; the raw millisecond count is always wrapped in a
            // Date.
            user.setCreated(new Date(stream.readLong()));
            user.setSkills(DatatypeHelper.readUTFString(stream));
            user.setLastTooltipSeen(stream.readInt());

            // The Session follows the user fields. The object stream itself is passed down, so the
            // session reader opens its own ObjectInputStream inside it, mirroring the writer.
            user.setSession(sessionDatatype.readDatatype(stream));

            return user;
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(User object, OutputStream ostream) throws DatatypeException {

        try {
            ObjectOutputStream stream = new ObjectOutputStream(ostream);

            DatatypeHelper.writeUTFString(stream, object.getBBUid());
            DatatypeHelper.writeUTFString(stream, object.getName());
            DatatypeHelper.writeUTFString(stream, object.getFirstName());
            DatatypeHelper.writeUTFString(stream, object.getLastName());
            DatatypeHelper.writeUTFString(stream, object.getGender());
            DatatypeHelper.writeUTFString(stream, object.getAgeRange());
            DatatypeHelper.writeUTFString(stream, object.getEmail());
            DatatypeHelper.writeUTFString(stream, object.getCountry());
            DatatypeHelper.writeUTFString(stream, object.getFbUid());
            DatatypeHelper.writeUTFString(stream, object.getDeviceCountry());
            stream.writeInt(object.getNbWorkoutDone());
            // Placeholder int that the reader reads and drops.
            stream.writeInt(0);
            stream.writeBoolean(object.isPremium());
            if(object.getDoB() != null) {
                stream.writeLong(object.getDoB().getTime());
            } else {
                // Sentinel for a missing date of birth, recognised by the reader.
                stream.writeLong(Long.MIN_VALUE);
            }
            DatatypeHelper.writeUTFString(stream, object.getProfession());
            DatatypeHelper.writeUTFString(stream, object.getEducation());
            stream.writeBoolean((object.getIsNew() == 1));
            stream.writeInt(object.getSessionCount());
            stream.writeLong(object.getExpiration());
            stream.writeLong(object.getCreated().getTime());
            DatatypeHelper.writeUTFString(stream, object.getSkills());
            stream.writeInt(object.getLastTooltipSeen());

            // Flushes the user fields before the Session serializer writes through the same stream
            // with its own wrapper.
            stream.flush();

            sessionDatatype.writeDatatype(object.getSession(), stream);
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
