package com.json.tool;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTool {

    /**
     * The value under key in the eventData JSON, e.g. key "xl" of {"xl":"xl_startgame"}; null when
     * the key is absent or eventData is not JSON.
     */
    public static String jsonEventData(String eventData, String key) {
        try {
            JSONObject json = new JSONObject(eventData);
            return json.has(key) ? json.getString(key) : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
