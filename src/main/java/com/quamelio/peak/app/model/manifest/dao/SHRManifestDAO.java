/*
 * Keeps one manifest configuration in a local file through the inherited file helpers, and uses
 * the injected configuration datatype to turn it into bytes and back. Failures in either direction
 * are logged at debug level and swallowed. A failed load returns null, and a failed save returns
 * with no sign to the caller.
 */
package com.quamelio.peak.app.model.manifest.dao;

import android.content.Context;

import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.manifest.datatype.SHRManifestConfigurationDatatype;
import com.quamelio.peak.app.model.manifest.message.SHRManifestConfiguration;
import com.quamelio.peak.common.util.log.PeakLog;

import javax.inject.Inject;
import javax.inject.Singleton;

@Deprecated
@Singleton
public class SHRManifestDAO extends SHRLocalFileDAO {

   public static final String TAG = "SHRManifestDAO";

   private SHRManifestConfigurationDatatype datatype;

   @Inject
   public SHRManifestDAO(Context context, SHRManifestConfigurationDatatype datatype) {
      super("shrManifest", context);
      this.datatype = datatype;
   }

   public SHRManifestConfiguration load() {
      if (isFileExists()) {
         try {
            // A DatatypeException while decoding falls through to the null below instead of
            // reaching the caller.
            return readFile(datatype);
         }
         catch (DatatypeException e) {
            PeakLog.debug(TAG, e, e.getMessage());
         }
      }
      // Null means either that no file exists yet or that the stored bytes could not be decoded.
      return null;
   }

   public void save(SHRManifestConfiguration manifest) {
      try {
         writeToFile(datatype, manifest);
      }
      catch (DatatypeException e) {
         PeakLog.debug(TAG, e, e.getMessage());
      }
   }

}
