/*
 * Problem type that is dictionary data and can build a problem from a config dictionary.
 */
package com.quamelio.peak.common.games.model.game.problem;

import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.dd.plist.NSDictionary;

public interface SHRGameProblem extends SHRDictionaryDataType {

    SHRGameProblem fromConfig(NSDictionary config);

}
