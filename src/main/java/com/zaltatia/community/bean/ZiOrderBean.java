/*
 * Holds a title and a phone string; ContractBookBean keeps a list of these.
 */
package com.zaltatia.community.bean;

public class ZiOrderBean {
    public String title;
    public String phone;
}
