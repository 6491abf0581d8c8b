package com.quamelio.peak.app.model.manifest.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.manifest.message.SHRManifestGameConfiguration;
import com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition;
import com.quamelio.peak.common.games.model.game.endcondition.SHREndConditionType;
import com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem;
import com.quamelio.peak.common.games.model.game.status.SHRGameStatusType;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Binary codec for one game configuration. It reads id, ranks, skill count and names, end
 * condition, freeze-difficulty flag, category count and names, weight, status and visibility, in
 * that order. Any reordering breaks existing data.
 */
@Deprecated
@Singleton
public class SHRManifestGameDatatype implements Datatype<SHRManifestGameConfiguration> {

   @Inject
   SHRManifestGameCollectionRankDatatype gameRankDatatype;

   @Override
   public SHRManifestGameConfiguration readDatatype(InputStream is) throws DatatypeException {
      ObjectInputStream ois;
      try {
         ois = new ObjectInputStream(is);

         SHRManifestGameConfiguration game = new SHRManifestGameConfiguration();
         game.setId(DatatypeHelper.readUTFString(ois));

         // If rank decoding fails, the whole read aborts.
         game.rank = new ArrayList<>(gameRankDatatype.readDatatype(ois));

         // Counts prefix the skill and category lists. A count of zero or less adds nothing.
         int numberOfSkills = ois.readInt();
         for (int i = 0; i < numberOfSkills; i++) {
            game.addSkillToSkillsList(ois.readUTF());
         }
         // End condition and status are stored as text and mapped back to their types by value. A
         // new configuration holds no end condition or scoring system, so both are made here; no
         // duration is stored, so the end condition's is 0.
         game.endCondition = new SHREndCondition(SHREndConditionType.getEndConditionType(ois.readUTF()), 0);
         game.scoringSystem = new SHRScoreSystem(ois.readBoolean());

         int numberOfCategories = ois.readInt();
         for (int i = 0; i < numberOfCategories; i++) {
            game.addCategoryToCategoriesList(ois.readUTF());
         }
         game.setWeight(ois.readInt());
         game.setStatus(SHRGameStatusType.getGameStatusType(ois.readUTF()));
         game.setVisible(ois.readBoolean());

         return game;
      }
      catch (IOException e) {
         throw new DatatypeException(e.getMessage());
      }
   }

   @Override
   public void writeDatatype(SHRManifestGameConfiguration game, OutputStream os) throws DatatypeException {
      ObjectOutputStream oos;
      try {
         oos = new ObjectOutputStream(os);

         DatatypeHelper.writeUTFString(oos, game.getId());

         // A null rank list is written as an empty one.
         if (game.rank != null) {
            gameRankDatatype.writeDatatype(game.rank, oos);
         } else {
            gameRankDatatype.writeDatatype(new ArrayList<>(), oos);
         }

         oos.writeInt(game.getSkills().size());
         for (String skill : game.getSkills()) {
            oos.writeUTF(skill);
         }
         // The reader always reads both fields: a null end condition is written as TIME, the type
         // that an unknown end condition reads as, and a null scoring system as not freezing the
         // difficulty.
         if (game.getEndCondition() != null) {
            oos.writeUTF(String.valueOf(game.getEndCondition().getType().value));
         } else {
            oos.writeUTF(SHREndConditionType.TIME.value);
         }
         if (game.getScoringSystem() != null) {
            oos.writeBoolean(game.getScoringSystem().isFreezingDifficulty());
         } else {
            oos.writeBoolean(false);
         }
         oos.writeInt(game.getCategory().size());
         for (String category : game.getCategory()) {
            oos.writeUTF(category);
         }
         oos.writeInt(game.getWeight());
         oos.writeUTF(String.valueOf(game.getStatus().value));
         oos.writeBoolean(game.isVisible());

         // Pushes the buffered fields through to os before returning.
         oos.flush();
      }
      catch (IOException e) {
         throw new DatatypeException(e.getMessage());
      }
   }
}
