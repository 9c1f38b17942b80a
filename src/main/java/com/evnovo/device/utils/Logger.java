/*
 * Puts android.util.Log behind one static on/off flag and a default tag that all callers share.
 * Nothing is logged until debug(..., true) turns the flag on. Single-argument methods use
 * whichever tag the last debug call stored.
 */
package com.evnovo.device.utils;

import android.util.Log;

public class Logger {
    public static final int LOG_SIZE = 2000;
    private static String tag = "miot.";
    private static boolean isLogEnable = false;


    /**
     * Passes the current tag back in, so only the enable flag changes.
     */
    public static void debug(boolean isLogEnable){
        debug(tag, isLogEnable);
    }

    public static void debug(String tag, boolean isLogEnable){
        Logger.tag = tag;
        Logger.isLogEnable = isLogEnable;
    }

    
    public static void v(String log){
        v(tag, log);
    }

    public static void v(String tag, String log){
        if(isLogEnable){
            Log.v(tag, log);
        }
    }

    
    public static void d(String log){
        d(tag, log);
    }

    /**
     * Long messages are split into LOG_SIZE pieces. For example, 4500 characters log as 0–2000,
     * 2000–4000 and then the 4000–4500 remainder.
     */
    public static void d(String tag, String log){
        if(isLogEnable){
            int length = log.length();
            if(length <= LOG_SIZE){
                Log.d(tag, log);
            }else {
                int count = length / LOG_SIZE;
                for(int i = 0; i<count; i++){
                    Log.d(tag, log.substring(i * LOG_SIZE, (i + 1) * LOG_SIZE));
                }
                Log.d(tag, log.substring(count * LOG_SIZE, length));
            }
        }
    }

    
    public static void i(String log){
        i(tag, log);
    }

    public static void i(String tag, String log){
        if(isLogEnable){
            Log.i(tag, log);
        }
    }

    
    public static void w(String log){
        w(tag, log);
    }

    public static void w(String tag, String log){
        if(isLogEnable){
            Log.w(tag, log);
        }
    }

    
    public static void e(String log){
        e(tag, log);
    }

    public static void e(String tag, String log){
        if(isLogEnable){
            Log.e(tag, log);
        }
    }


    
    /**
     * Prints to standard error only while logging is on, and ignores a null throwable.
     */
    public static void printStackTrace(Throwable throwable){
        if(isLogEnable && throwable != null){
            throwable.printStackTrace();
        }
    }

}
