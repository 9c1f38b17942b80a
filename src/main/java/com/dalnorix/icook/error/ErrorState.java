/*
 * Turns a raw error message into display text. A null message becomes "Error", and one exact
 * host-resolution failure message is replaced by a fixed info line. Any other message containing
 * "HTTP" gets an error-code prefix and line break, and all remaining messages pass through
 * unchanged.
 */
package com.dalnorix.icook.error;

public class ErrorState {
  public static String formatMessage(String message) {
    if (message == null) {
      message = "Error";
    } else if (message.equals("Unable to resolve host \"recipes.example\": No address associated with hostname")) {
      message = String.format("Error info：\n%s", "網路連線已中斷");
    } else if (message.contains("HTTP")) {
      message = String.format("Error code：\n%s", message);
    }
    return message;
  }
}
