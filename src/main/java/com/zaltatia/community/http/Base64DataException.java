/*
 * IOException subtype carrying only a message, so callers can throw and catch it by type.
 */
package com.zaltatia.community.http;

import java.io.IOException;

public class Base64DataException extends IOException {

    public Base64DataException(String message) {
        super(message);
    }

}
