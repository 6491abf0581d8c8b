/*
 * Serializes lists of game ranks by giving the injected single-rank datatype to the generic
 * collections datatype. The per-game datatype uses it for each game's ranks.
 */
package com.quamelio.peak.app.model.manifest.datatype;

import com.quamelio.peak.app.model.datatype.CollectionsDatatype;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRank;

import javax.inject.Inject;
import javax.inject.Singleton;

@Deprecated
@Singleton
public class SHRManifestGameCollectionRankDatatype extends CollectionsDatatype<SHRGameRank> {

   @Inject
   public SHRManifestGameCollectionRankDatatype(SHRManifestGameRankDatatype rankDatatype) {
      super(rankDatatype);
   }

}
