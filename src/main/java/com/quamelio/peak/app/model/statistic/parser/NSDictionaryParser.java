package com.quamelio.peak.app.model.statistic.parser;

import com.dd.plist.NSDictionary;

/**
 * Receives the root dictionary of a plist read from a bundled raw resource.
 */
public interface NSDictionaryParser extends Parser {

    void parse(NSDictionary dictionary);
}
