/*
 * Typed getters and setters over an AppPreferences store opened under the name "p2p". Each pair is
 * bound to one key through getString and putString.
 */
package com.zaltatia.community.app;

import android.content.Context;

/**
 * The app's stored settings: the logged-in user's uid and password, and the chosen community (its
 * id under ADDRESS_DETIAL, and its name). Each value defaults to "".
 */
public class P2PPreferences extends AppPreferences {
    private static final String UID = "uid";
    /**
     * The stored keys are the exact strings below. Changing any of them would orphan values
     * already saved under the old spelling.
     */
    private static final String ADDRESS_DETIAL = "ADDRESS_DETIAL";
    private static final String COMMUITY_NAME = "commuity_name";
    private static final String PASSWORD = "password";

    public P2PPreferences(Context context) {
        super(context, "p2p");
    }

    public String getUid() {
        // A missing key reads as an empty string, never null, so callers test with isEmpty or
        // equals("") instead of a null check.
        return getString(UID, "");
    }

    public void setUid(String uid) {
        putString(UID, uid);
    }

    public String getADDRESS_DETIAL() {
        return getString(ADDRESS_DETIAL, "");
    }

    public void setADDRESS_DETIAL(String id) {
        putString(ADDRESS_DETIAL, id);
    }

    public String getCommuity_name() {
        return getString(COMMUITY_NAME, "");
    }

    public void setCommuity_name(String name) {
        putString(COMMUITY_NAME, name);
    }

    public String getPassword() {
        return getString(PASSWORD, "");
    }

    public void setPassword(String password) {
        putString(PASSWORD, password);
    }
}
