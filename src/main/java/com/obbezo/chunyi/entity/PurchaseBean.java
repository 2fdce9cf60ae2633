/*
 * Write-only holder for one purchase: four string fields are set one by one and there are no
 * getters. Unlike the entities, it neither extends BaseEntity nor implements Serializable.
 */
package com.obbezo.chunyi.entity;

/** A Play purchase as sent to Pay/checkOrderList.html in orderList. */
public class PurchaseBean {
    private String packageName;
    private String productId;
    private String purchaseToken;
    private String orderId;

    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setPurchaseToken(String purchaseToken) { this.purchaseToken = purchaseToken; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
}
