// Stands in for Play Billing's PurchaseHistoryRecord (the stand-in's history is always empty).
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
}
