package com.quamelio.peak.app.model.devconsole;

/**
 * A key and its value, as the developer console lists them.
 */
public class KeyValueItem {

    public String key;
    public String value;
}
