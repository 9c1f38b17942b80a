package com.dalnorix.icook.identity

/** In-app purchase results that the sign-in screens react to. */
interface IAPResult {
    /** A product was bought and its purchase token accepted. */
    interface ProductPurchased : IAPResult
}
