package com.obbezo.chunyi.entity;

/** Answer of index/signrule.html: an HTML text. */
public class AggrementEntity extends BaseEntity {
    private String data;

    public String getData() { return data; }
}
