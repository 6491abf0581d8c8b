/*
 * SHRServerDatatype declares no fields, methods or supertype beyond Object.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype;

public class SHRServerDatatype {
}
