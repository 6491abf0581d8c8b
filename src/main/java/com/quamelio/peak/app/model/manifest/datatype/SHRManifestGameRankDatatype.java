/*
 * Encodes one game rank as three ints, up, down and difficulty, each in its own object stream, and
 * reads them back in that same order. I/O errors, including a truncated stream, become a
 * DatatypeException that carries the original message.
 */
package com.quamelio.peak.app.model.manifest.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRank;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

@Deprecated
public class SHRManifestGameRankDatatype implements Datatype<SHRGameRank> {

   @Override
   public SHRGameRank readDatatype(InputStream is) throws DatatypeException {
      ObjectInputStream ois;
      try {
         // Each call opens a new object stream over the given one and reads its header. The input
         // must therefore start at exactly what a matching write produced.
         ois = new ObjectInputStream(is);

         SHRGameRank rank = new SHRGameRank();
         rank.up = ois.readInt();
         rank.down = ois.readInt();
         rank.difficulty = ois.readInt();

         return rank;
      }
      catch (IOException e) {
         throw new DatatypeException(e.getMessage());
      }
   }

   @Override
   public void writeDatatype(SHRGameRank rank, OutputStream os) throws DatatypeException {
      ObjectOutputStream oos;
      try {
         oos = new ObjectOutputStream(os);

         oos.writeInt(rank.up);
         oos.writeInt(rank.down);
         oos.writeInt(rank.difficulty);
         // Flushing pushes the three ints into the underlying stream before the caller writes
         // anything more to it.
         oos.flush();

      }
      catch (IOException e) {
         throw new DatatypeException(e.getMessage());
      }
   }

}
