package com.quamelio.peak.app.model.statistic.parser;

/**
 * Empty marker type that bounds the parser type parameter of both loader base classes.
 */
public interface Parser {

}
