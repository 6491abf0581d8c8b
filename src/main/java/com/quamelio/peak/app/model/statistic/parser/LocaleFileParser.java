package com.quamelio.peak.app.model.statistic.parser;

import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;

/**
 * Parses from a local file DAO; the loader calls it only when the file exists.
 */
public interface LocaleFileParser<T> extends Parser {
    void parse(SHRLocalFileDAO fileDAO);
}
