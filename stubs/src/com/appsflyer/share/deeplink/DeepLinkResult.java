// Stand-in for com.appsflyer.share.deeplink.DeepLinkResult (AppsFlyer SDK, not served here): FOUND with a
// deep link, ERROR with an error, NOT_FOUND with neither.
package com.appsflyer.share.deeplink;

public class DeepLinkResult {
    private final DeepLink deepLink;
    private final Error error;

    public DeepLinkResult(DeepLink deepLink, Error error) {
        this.deepLink = deepLink;
        this.error = error;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public Error getError() {
        return error;
    }

    public Status getStatus() {
        if (deepLink != null) return Status.FOUND;
        return error != null ? Status.ERROR : Status.NOT_FOUND;
    }

    public enum Status {
        FOUND,
        NOT_FOUND,
        ERROR
    }

    public enum Error {
        TIMEOUT,
        NETWORK,
        HTTP_STATUS_CODE,
        UNEXPECTED,
        DEVELOPER_ERROR
    }
}
