package com.quamelio.peak.app.util.version.rule

/**
* A {@link VersionedFeatureRule} that works by combining two rules together.
*/

sealed abstract class CompositeFeatureRule ( 
        protected val ruleA: VersionedFeatureRule,
        protected val ruleB: VersionedFeatureRule) : VersionedFeatureRule {
}
