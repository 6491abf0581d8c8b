/*
 * Extends the V3 user serialization with two extra fields, a boolean and an int, appended after
 * the V3 bytes. Reading and writing each let V3 handle its part first. They then wrap the same
 * underlying stream in a fresh Java object stream for the V4 fields. The read order must mirror
 * the write order exactly, or the boolean and int are decoded from the wrong bytes. If the stream
 * ends after the V4 header but before a field, that field gets a default.
 */
package com.quamelio.peak.app.model.user.datatype;

import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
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
public class SHRUserDatatypeV4 extends SHRUserDatatypeV3 {
  @Inject
  public SHRUserDatatypeV4(
      SHRSessionDatatype sessionDatatype,
      IsActiveSubscriptionProUseCase isActiveSubscriptionProUseCase,
      GetActiveSubscriptionExpirationDateUseCase getActiveSubscriptionExpirationDateUseCase
  ) {
    super(sessionDatatype, isActiveSubscriptionProUseCase, getActiveSubscriptionExpirationDateUseCase);
  }

    @Override
  public User readDatatype(InputStream stream) throws DatatypeException {
    try {
      //get infos from previous version
      User user = super.readDatatype(stream);
      // The ObjectInputStream constructor reads a stream header. An EOF here is not caught by the
      // inner handlers, so it reaches the outer catch and becomes a DatatypeException.
      ObjectInputStream objectStream = new ObjectInputStream(stream);
      //ADD V4 INFOS
      try {
        user.setAnagenixUser(objectStream.readBoolean());
      } catch (EOFException e) {
        // If the stream ends before the boolean, it is set to false. The int read below then also
        // hits EOF and falls back to 0.
        user.setAnagenixUser(false);
      }
      try {
        user.setUserSource(objectStream.readInt());
      } catch (EOFException e) {
        user.setUserSource(0);
      }
      return user;
    } catch (IOException e) {
      throw new DatatypeException(e.getMessage());
    }
  }

  @Override
  public void writeDatatype(User user, OutputStream ostream) throws DatatypeException {
    try {
      //write infos from previous version
      super.writeDatatype(user, ostream);
      // The new ObjectOutputStream writes its own header after the V3 data. This is the header the
      // reader's new ObjectInputStream expects at the same position.
      ObjectOutputStream stream = new ObjectOutputStream(ostream);
      //write V4 infos
      stream.writeBoolean(user.isAnagenixUser());
      stream.writeInt(user.getUserSource());
      // Flushing pushes the buffered boolean and int through to ostream. The object stream is not
      // closed, so ostream stays open for the caller.
      stream.flush();
    } catch (IOException e) {
      throw new DatatypeException(e.getMessage());
    }
  }
}
