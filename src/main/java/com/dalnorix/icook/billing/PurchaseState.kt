package com.dalnorix.icook.billing

/**
 * The type [BillingClientLifecycle.purchaseState] carries. Nothing in the tree posts one or reads a member
 * of it yet, so it holds none.
 */
class PurchaseState
