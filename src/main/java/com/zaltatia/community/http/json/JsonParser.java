package com.zaltatia.community.http.json;

import org.json.JSONException;

/**
 * Converts a JSON string into a T, throwing JSONException when parsing fails.
 */
public interface JsonParser<T> {

    T parseJSON(String json) throws JSONException;
}
