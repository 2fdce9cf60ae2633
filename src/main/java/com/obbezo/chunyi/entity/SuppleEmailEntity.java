package com.obbezo.chunyi.entity;

/** Answer of index/suppleEmail.html: whether an e-mail is on record. */
public class SuppleEmailEntity extends BaseEntity {
    private boolean data;

    public boolean isData() { return data; }
}
