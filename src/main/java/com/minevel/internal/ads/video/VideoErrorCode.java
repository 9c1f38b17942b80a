package com.minevel.internal.ads.video;

/** VAST error codes; {@link #code} is appended to the error tracking URLs. */
public enum VideoErrorCode {
  GENERAL(400),
  FILE_NOT_FOUND(401),
  URI_TIMEOUT(402),
  UNSUPPORTED_ATTRIBUTES(403),
  MEDIA_UNPLAYABLE(405),
  STARTUP_DELAY(430),
  STALL(431);

  /**
   * Sent as the error query value; for example STALL gives error=431.
   */
  public final int code;

  VideoErrorCode(int code) {
    this.code = code;
  }
}
