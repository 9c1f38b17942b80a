package com.dalnorix.icook.billing

/**
 * The type [BillingClientLifecycle.vipStatus] carries. Nothing in the tree posts one or reads a member of it
 * yet, so it holds none.
 */
class VipStatus
