/*
 * Lists three refresh policies a resource package loader can follow.
 */
package com.quamelio.peak.app.model.pckg.loader.refresh;

public enum PKResourcePackagePolicyType { 
    ALWAYS_REFRESH, 
    DAILY_REFRESH, 
    NEVER_REFRESH 
}
