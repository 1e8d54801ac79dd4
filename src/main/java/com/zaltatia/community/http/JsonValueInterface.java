package com.zaltatia.community.http;

/**
 * A JSON value interface defines that an object should serialize as JSON.
 */
public interface JsonValueInterface {
    /**
     * This method returns a JSON value representation of an object.  A well
     * formed string representation should be retrieved.  That is, strings,
     * objects and arrays should already be escaped.
     *
     * @return the escaped JSON value as bytes.
     */
    public byte[] getEscapedJsonValue();
}
