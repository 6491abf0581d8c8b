/*
 * Encodes a manifest configuration as Java object-stream data. The variation id and the status go
 * first as text, followed by the game list, which the injected collections datatype writes.
 * Reading follows the same order, and any I/O failure is rethrown as a DatatypeException that
 * carries only the message.
 */
package com.quamelio.peak.app.model.manifest.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.manifest.message.SHRManifestConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Deprecated
@Singleton
public class SHRManifestConfigurationDatatype implements Datatype<SHRManifestConfiguration> {

   @Inject
   SHRCollectionsManifestGamesDatatype gamesDatatype;

   @Override
   public SHRManifestConfiguration readDatatype(InputStream is) throws DatatypeException {
      ObjectInputStream ois;
      try {
         ois = new ObjectInputStream(is);

         SHRManifestConfiguration manifest = new SHRManifestConfiguration();
         manifest.variationId = DatatypeHelper.readUTFString(ois);
         // Status is stored as text. Boolean.valueOf yields true only for "true" in any case, so a
         // null or other value reads as false.
         manifest.status = Boolean.valueOf(DatatypeHelper.readUTFString(ois));

         try {
            // The games are read from the raw stream rather than the object stream, which matches
            // the writer. The writer skips a null or empty list, so a DatatypeException here
            // becomes an empty list instead of failing the whole read.
            manifest.games = new ArrayList<>(gamesDatatype.readDatatype(is));
         }
         catch (DatatypeException e) {
            manifest.games = new ArrayList<>();
         }

         return manifest;
      }
      catch (IOException e) {
         throw new DatatypeException(e.getMessage());
      }
   }

   @Override
   public void writeDatatype(SHRManifestConfiguration manifest, OutputStream os) throws DatatypeException {
      ObjectOutputStream oos;
      try {
         oos = new ObjectOutputStream(os);

         DatatypeHelper.writeUTFString(oos, manifest.variationId);
         DatatypeHelper.writeUTFString(oos, String.valueOf(manifest.status));
         // Flushing pushes the buffered header into os before the games datatype writes to os
         // directly, so the bytes come out in read order.
         oos.flush();

         if (manifest.games != null && !manifest.games.isEmpty()) {
            gamesDatatype.writeDatatype(manifest.games, os);
         }

      }
      catch (IOException e) {
         throw new DatatypeException(e.getMessage());
      }
   }

}
