package com.obbezo.chunyi.entity;

/** Answer of announce.html: the notice text. */
public class AnnounceEntity extends BaseEntity {
    private String data;

    public String getData() { return data; }
}
