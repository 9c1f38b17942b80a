// Stand-in for the Zendesk Support SDK (zendesk.core / zendesk.support / com.zendesk.service), which no
// registry here serves. It keeps the identity the app sets; there is no Zendesk server here.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse errorResponse);
}
