// Stand-in for the IMA SDK (com.google.ads.interactivemedia, not served): only the members built code calls; no ad is ever loaded.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    private String language = "en";

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
