/*
 * Dictionary-backed game problem type that can build an instance from an NSDictionary config.
 */
package com.quamelio.peak.game.core.model.game.problem;

import com.quamelio.peak.game.core.utils.datatype.SHRDictionaryDataType;
import com.dd.plist.NSDictionary;

public interface SHRGameProblem extends SHRDictionaryDataType {
   SHRGameProblem fromConfig(NSDictionary config);
}
