/*
 * Stand-in for the aggregation SDK's result builder (the host is not served by any registry):
 * collects key/value pairs into a JSON object and sends its text as a result.
 */
package com.renvanex.ymnsdk.feature;

import com.renvanex.ymnsdk.feature.plugin.YmnChannelInterface;

import org.json.JSONException;
import org.json.JSONObject;

public final class YmnDataBuilder {
    private final YmnChannelInterface plugin;
    private final JSONObject json = new JSONObject();

    private YmnDataBuilder(YmnChannelInterface plugin) {
        this.plugin = plugin;
    }

    public static YmnDataBuilder createJson(YmnChannelInterface plugin) {
        return new YmnDataBuilder(plugin);
    }

    public YmnDataBuilder append(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public void sendResult(int code) {
        plugin.sendResult(code, json.toString());
    }
}
