/*
 * Sends SDK log calls through a java.util.logging logger named com.branelin to logcat. Each public
 * method logs at one level, with or without a throwable, and the one-argument forms pass null. The
 * static block attaches a nested handler that turns every published record into one logcat line
 * under a fixed tag. The handler picks the logcat priority from the record's level and appends the
 * stack trace when one is attached.
 */
package com.branelin.common.logging;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Routes SDK messages through the "com.branelin" logger into logcat under the tag "Branelin".
 */
public class BranelinLog {
    private final static Logger logger = Logger.getLogger("com.branelin");
    private final static BranelinLogHandler handler = new BranelinLogHandler();

    static {
        // Registering the logger and setting its level to FINE means FINER and FINEST records are
        // dropped before they reach the handler.
        LogManager.getLogManager().addLogger(logger);
        logger.addHandler(handler);
        logger.setLevel(Level.FINE);
    }

    private BranelinLog() { }

    public static void logConfig(String message) {
        logConfig(message, null);
    }

    public static void logConfig(String message, Throwable throwable) {
        logger.log(Level.CONFIG, message, throwable);
    }

    public static void logSevere(String message){
        logSevere(message, null);
    }

    public static void logSevere(String message, Throwable throwable){
        logger.log(Level.SEVERE, message, throwable);
    }

    public static void logInfo(String message) {
        logInfo(message, null);
    }

    public static void logInfo(String message, Throwable throwable){
            logger.log(Level.INFO, message, throwable);
    }

    public static void logFine(String message){
        logFine(message, null);
    }

    public static void logFine(String message, Throwable throwable) {
            logger.log(Level.FINE, message, throwable);
    }

    public static void logWarning(String message){
        logWarning(message, null);
    }

    public static void logWarning(String message, Throwable throwable){
            logger.log(Level.WARNING, message, throwable);
    }

    private final static class BranelinLogHandler extends Handler {
        // Maps java.util.logging levels to android.util.Log priorities.
        private static final Map levelPriorities = new HashMap(7);

        @Override
        public void close() {}
        @Override
        public void flush() {}

        static {
            // All three fine-grained levels map to VERBOSE, and any level missing from this table,
            // such as a custom one, also falls back to VERBOSE in publish.
            Map lp = levelPriorities;
            lp.put(Level.FINEST, android.util.Log.VERBOSE);
            lp.put(Level.FINER, android.util.Log.VERBOSE);
            lp.put(Level.FINE, android.util.Log.VERBOSE);
            lp.put(Level.CONFIG, Log.DEBUG);
            lp.put(Level.INFO, Log.INFO);
            lp.put(Level.WARNING, Log.WARN);
            lp.put(Level.SEVERE, Log.ERROR);
        }

        @Override
        public void publish(LogRecord record) {
            // isLoggable checks the handler's own level and filter; neither is set here, so the
            // logger's FINE threshold does the filtering.
            if (!isLoggable(record)) {
                return;
            }
            int priority = levelPriorities.containsKey(record.getLevel()) ?
                    (Integer) levelPriorities.get(record.getLevel()) :
                    android.util.Log.VERBOSE;
            // The raw message is used without parameter substitution, so a null message becomes
            // the text null. The newline separates the message from any stack trace appended
            // below.
            String message = record.getMessage() + "\n";
            Throwable throwable = record.getThrown();

            if (null != throwable) {
                message += Log.getStackTraceString(throwable);
            }
            Log.println(priority, "Branelin", message);
        }
    }
}
