/*
 * Turns a raw error message into display text. Null becomes a fixed word, and an exact match of
 * the host-resolution message becomes a fixed note under an info prefix. Text containing the
 * case-sensitive "HTTP" gets an error-code prefix; anything else is returned unchanged.
 */
package com.dalnorix.icook.util;

/**
 * Error message localization
 */

public class ErrorState {
    public static final String ERROR_INTERNET_DEFAULT = "Unable to resolve host \"recipe-site.example\": No address associated with hostname";

    // Error message localization
    public static String errorMessageTransform(String errorMessage){

        String extra;
        if(errorMessage!=null){
            if(errorMessage.equals(ERROR_INTERNET_DEFAULT)){
                extra = "網路連線已中斷";
                errorMessage = String.format("錯誤資訊：\n%s", extra);
            } else if(errorMessage.contains("HTTP")){
                errorMessage = String.format("錯誤代碼：\n%s", errorMessage);
            }
        }else{
            errorMessage = "錯誤";
        }
        return errorMessage;
    }
}
