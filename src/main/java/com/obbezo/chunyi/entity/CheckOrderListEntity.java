package com.obbezo.chunyi.entity;

/** Answer of Pay/checkOrderList.html. */
public class CheckOrderListEntity extends BaseEntity {
}
