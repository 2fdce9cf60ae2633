package com.obbezo.chunyi.entity;

/** Answer of watchAdvertising.html: today's watch count. */
public class WatchAdvertisingEntity extends BaseEntity {
    private int data;

    public int getData() { return data; }
}
