/*
 * Key and value pair shown in the remote config list; the two-argument constructor sets the
 * inherited fields.
 */
package com.quamelio.peak.app.model.devconsole;

public class RemoteConfigItem extends KeyValueItem {

    public RemoteConfigItem(){

    }

    public RemoteConfigItem(String key, String value){
        this.key = key;
        this.value = value;
    }

}
