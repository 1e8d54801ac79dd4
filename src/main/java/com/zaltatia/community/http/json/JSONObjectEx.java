/*
 * A JSON object whose typed getters return a default (false, 0, 0L or "") instead of throwing when
 * a key is absent, holds JSON null, or cannot be converted. Each getter first checks isNull, then
 * calls the org.json getter and catches its JSONException. The exception's stack trace is printed
 * and the default is returned. The constructors pass straight through to JSONObject, except the
 * copy constructor, which reparses the source's text. The getters keep no state beyond the parsed
 * map, so callers cannot tell a stored 0 or "" from a missing key.
 */
package com.zaltatia.community.http.json;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONObjectEx extends JSONObject {
    private final int NIL = 0;

    public JSONObjectEx() {
        super();
    }

    public JSONObjectEx(String json) throws JSONException {
        super(json);
    }

    public JSONObjectEx(Map copyFrom) {
        super(copyFrom);
    }

    public JSONObjectEx(JSONObject jo) throws JSONException {
        // Serialising and reparsing builds new nested objects rather than sharing the source's,
        // and a null jo throws NullPointerException here.
        super(jo.toString());
    }

    public JSONObjectEx(JSONObject jo, String[] names) throws JSONException {
        super(jo, names);
    }

    public JSONObjectEx(JSONTokener readFrom) throws JSONException {
        super(readFrom);
    }

    @Override
    public boolean getBoolean(String name) {
        boolean aBoolean = false;
        // isNull is true for both a missing key and JSONObject.NULL, so either case returns false
        // without a lookup.
        if (!super.isNull(name)) {
            try {
                aBoolean = super.getBoolean(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return aBoolean;
    }

    @Override
    public double getDouble(String name) {
        double aDouble = 0;
        // Unlike the other getters, an empty name also short-circuits to 0.
        if (!super.isNull(name) && !TextUtils.isEmpty(name)) {
            try {
                aDouble = super.getDouble(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return aDouble;
    }

    @Override
    public int getInt(String name) {
        int anInt = 0;
        if (!super.isNull(name)) {
            try {
                anInt = super.getInt(name);
            } catch (JSONException e) {
                // Reached when the value cannot be read as a number, e.g. "abc" or a nested
                // object, leaving anInt at 0.
                e.printStackTrace();
            }
        }
        return anInt;
    }

    @Override
    public long getLong(String name) {
        long aLong = 0;
        if (!super.isNull(name)) {
            try {
                aLong = super.getLong(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return aLong;
    }

    @Override
    public String getString(String name) {
        String aString = "";
        if (!super.isNull(name)) {
            try {
                // org.json coerces non-string values here, so {"n":5} yields "5" rather than the
                // empty default.
                aString = super.getString(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return aString;
    }

}
