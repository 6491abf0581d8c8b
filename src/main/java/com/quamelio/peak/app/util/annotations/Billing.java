package com.quamelio.peak.app.util.annotations;

import java.lang.annotation.Documented;

import javax.inject.Qualifier;

/**
 * Annotation to generate named dependencies.
 */
@Documented
@Qualifier
public @interface Billing {
}
