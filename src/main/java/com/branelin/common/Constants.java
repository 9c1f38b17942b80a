/*
 * Holds mutable static settings for publisher tag, server address, logging and test mode.
 */
package com.branelin.common;

public class Constants {
    public static String publisherTag = String.format("%s(%s)", "PUB", "R");
    public static String serverUrl = "https://ads.adnetwork.example";
    public static boolean loggingEnabled = false;
    public static boolean testMode = false;

    private Constants() {
    }
}
