/*
 * A KeyValueItem subtype that stores a title as its key and a script as its value.
 */
package com.quamelio.peak.app.model.devconsole;

public class TextScriptItem  extends KeyValueItem
{
    public TextScriptItem(){}

    public TextScriptItem(String title, String script) {
        key = title;
        value = script;
    }
}
