/*
 * A KeyValueItem subtype that stores a title as its key and data as its value.
 */
package com.quamelio.peak.app.model.devconsole;

public class UserProfileItem extends KeyValueItem {

    public UserProfileItem(String title, String data){
        key = title;
        value = data;
    }
}
