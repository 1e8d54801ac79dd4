/*
 * Holds three public strings plus a ziBeans list of ZiOrderBean, created empty.
 */
package com.zaltatia.community.bean;

import java.util.ArrayList;
import java.util.List;

public class ContractBookBean {

    public String phonetype;
    public String phonebook;
    public String id;
    public List<ZiOrderBean> ziBeans = new ArrayList<>();
}
