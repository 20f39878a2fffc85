/*
 * Stand-in for the IM SDK (no registry serves it), written from its callers in this app: an in-process IM that opens no network connection.
 */
package com.xizue.thinkchatsdk.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the ThinkChat IM SDK, written from its callers in this app:
 * a chat group (also the room of a group notify). As JSON its keys are the field names,
 * "extendMap" being an object (its "extType" tells the kind of group), "creator" a user code.
 */
public class TCGroup implements Serializable {

    private String groupID;
    private String groupName;
    private String groupDescription;
    private String groupLogoLarge;
    /** the user code of the group's creator */
    private String creator;
    private HashMap<String, Object> extendMap;

    public TCGroup(String groupID, String groupName) {
        this.groupID = groupID;
        this.groupName = groupName;
    }

    public TCGroup(JSONObject json) throws JSONException {
        groupID = json.getString("groupID");
        groupName = json.optString("groupName");
        groupDescription = json.optString("groupDescription");
        groupLogoLarge = json.optString("groupLogoLarge");
        JSONObject extend = json.optJSONObject("extendMap");
        if (extend != null) {
            extendMap = new HashMap<>();
            Iterator<String> keys = extend.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extendMap.put(key, extend.isNull(key) ? null : extend.get(key).toString());
            }
        }
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public String getGroupLogoLarge() {
        return groupLogoLarge;
    }

    public void setGroupLogoLarge(String groupLogoLarge) {
        this.groupLogoLarge = groupLogoLarge;
    }

    public String getCreator() {
        return creator;
    }

    /**
     * May be null.
     */
    public Map<String, Object> getExtendMap() {
        return extendMap;
    }

    public void setExtendMap(Map<String, ?> extendMap) {
        this.extendMap = extendMap == null ? null : new HashMap<String, Object>(extendMap);
    }
}
