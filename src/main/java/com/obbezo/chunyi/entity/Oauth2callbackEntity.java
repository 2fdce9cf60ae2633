package com.obbezo.chunyi.entity;

/** Answer of oauth2callback: the purchase check. */
public class Oauth2callbackEntity extends BaseEntity {
}
