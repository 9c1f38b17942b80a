package com.dalvovel.net;

/**
 * Resource ids of the Trek SDK (its library R); the SDK's layouts and ids are merged into the
 * app's resources, so each id is the app's.
 */
public final class R {
    private R() {
    }

    public static final class layout {
        public static final int activity_popup_web_view = com.dalnorix.icook.R.layout.activity_popup_web_view;
        public static final int fragment_dialog_popup_webview = com.dalnorix.icook.R.layout.fragment_dialog_popup_webview;
        public static final int view_dalvovel_media = com.dalnorix.icook.R.layout.view_dalvovel_media;
        public static final int view_dalvovel_web = com.dalnorix.icook.R.layout.view_dalvovel_web;
    }

    public static final class id {
        public static final int closeBtn = com.dalnorix.icook.R.id.closeBtn;
        public static final int webView = com.dalnorix.icook.R.id.webView;
        public static final int closePopupWebViewBtn = com.dalnorix.icook.R.id.closePopupWebViewBtn;
        public static final int popupWebView = com.dalnorix.icook.R.id.popupWebView;
        public static final int dalvovelPlayerView = com.dalnorix.icook.R.id.dalvovelPlayerView;
        public static final int dalvovelWebView = com.dalnorix.icook.R.id.dalvovelWebView;
        public static final int backgroundHolder = com.dalnorix.icook.R.id.backgroundHolder;
    }
}
