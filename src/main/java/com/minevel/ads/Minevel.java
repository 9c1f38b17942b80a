package com.minevel.ads;

import android.content.Context;

import com.minevel.ads.common.BitmapCache;
import com.minevel.ads.common.ConsentStatus;
import com.minevel.ads.common.Identifier;
import com.minevel.internal.ads.common.LogWriter;

import java.util.Iterator;
import java.util.Map;

/**
 * The Minevel SDK's main class. You should use this class to access the Minevel SDK and its
 * capabilities.
 */
@SuppressWarnings("WeakerAccess")
public class Minevel {
  /**
   * All settings are static and shared by the whole process; a setter affects every later read,
   * and nothing here resets them.
   */
  private static boolean mGDPRApplies = false;
  private static boolean mForceGDPRApplies = false;
  private static ConsentStatus mConsentStatus = ConsentStatus.UNKNOWN;
  private static Identifier mIdentifier;
  private static BitmapCache mBitmapCache = new BitmapCache();

  private static String mHostNetwork = "https://adx.ads.example";
  private static String mAdPath = "/v2/sdk/aos/ad";

  private static boolean mCoppaApplies = false;
  private static LogWriter mLogger = new LogWriter(0);

  private static TestMode mTestMode = TestMode.FALSE;
  private static BrowserAgent mBrowserAgent = BrowserAgent.NATIVE;

  private Minevel() {}

  public static String getAdPath() {
    return mAdPath;
  }

  public static BitmapCache getBitmapCache() {
    return mBitmapCache;
  }

  public static BrowserAgent getBrowserAgent() {
    return mBrowserAgent;
  }

  public static ConsentStatus getConsentStatus() {
    return mConsentStatus;
  }

  public static boolean getCoppaApplies() {
    return mCoppaApplies;
  }

  /**
   * Returns whether GDPR is forced to apply.
   *
   * @return the forced GDPR flag
   */
  public static boolean getForceGDPRApplies() {
    return mForceGDPRApplies;
  }

  /**
   * Returns a flag that determines whether GDPR applies.
   *
   * @return the GDPR flag
   */
  public static boolean getGDPRApplies() {
    return mGDPRApplies;
  }

  /**
   * Created once from the first context passed in; later calls return that same instance and
   * ignore their context.
   */
  public static Identifier getIdentifier(Context context) {
    if (mIdentifier == null) {
      mIdentifier = new Identifier(context);
    }
    return mIdentifier;
  }

  public static String getNetworkHost() {
    return mHostNetwork;
  }

  public static TestMode getTestMode() {
    return mTestMode;
  }

  public static String getVersionName() {
    return "2.3.0";
  }

  // Joins the arguments with single spaces and writes them as one log line.
  public static void log(Object... args) {
    // Needs at least one argument, none null: an empty call fails on args[0]. log("a", 1, true)
    // writes "a 1 true".
    if (args.length == 1) {
      mLogger.log(args[0].toString());
      return;
    }
    String message = args[0].toString();
    for (int i = 1; i < args.length; i++) {
      message = message + " " + args[i].toString();
    }
    mLogger.log(message);
  }

  private static void setAdPath(String path) {
    // "v2" in any case restores the default path; any other string is used as given. A null path
    // throws.
    if (path.equalsIgnoreCase("v2")) {
      mAdPath = "/v2/sdk/aos/ad";
    } else {
      mAdPath = path;
    }
    Minevel.log("[Minevel SDK]", "setCustomParameters():", "path:", Minevel.getAdPath());
  }

  /**
   * Sets the type of browser, in app browser or native browser (default), to be used for clicked ads.
   *
   * @param browserAgent the browser agent to use
   *
   * @see BrowserAgent
   */
  public static void setBrowserAgent(BrowserAgent browserAgent) {
    mBrowserAgent = browserAgent;
  }

  /**
   * Pass in the current GDPR consent status of the user.
   *
   * @param consentStatus the current user consent state
   *
   * @see ConsentStatus
   */
  public static void setConsentStatus(ConsentStatus consentStatus) {
    mConsentStatus = consentStatus;
  }

  /**
   * Pass in a flag that tells the SDK whether COPPA applies to your users.
   *
   * @param coppaApplies the COPPA flag
   */
  public static void setCoppaApplies(boolean coppaApplies) {
    mCoppaApplies = coppaApplies;
  }

  public static void setCustomParameters(Map<String, String> customParameters) {
    if (customParameters != null) {
      Iterator it = customParameters.entrySet().iterator();

      while (it.hasNext()) {
        Map.Entry pair = (Map.Entry) it.next();

        String key = (String) pair.getKey();
        // Only "host" and "path" are acted on; other keys are ignored, and a null key throws when
        // switched on.
        switch (key) {
          case "host":
            setHostNetwork((String) pair.getValue());
            break;
          case "path":
            setAdPath((String) pair.getValue());
            break;
        }
      }
    }
  }

  /**
   * Sets whether GDPR is forced to apply and updates the consent status to match.
   *
   * @param gdprApplies the GDPR flag
   */
  public static void setForceGDPRApplies(boolean gdprApplies) {
    // Forcing also overwrites the consent status: true gives EXPLICIT_YES, false gives
    // EXPLICIT_NO.
    mForceGDPRApplies = gdprApplies;
    setConsentStatus(gdprApplies ? ConsentStatus.EXPLICIT_YES : ConsentStatus.EXPLICIT_NO);
  }

  /**
   * Sets whether GDPR applies, clears the forced flag and updates the consent status to match.
   *
   * @param gdprApplies the GDPR flag
   */
  public static void setGDPRApplies(boolean gdprApplies) {
    mGDPRApplies = gdprApplies;
    // This call sets consent to EXPLICIT_NO, so the next line must come after it to leave consent
    // matching gdprApplies.
    setForceGDPRApplies(false);
    setConsentStatus(gdprApplies ? ConsentStatus.EXPLICIT_YES : ConsentStatus.EXPLICIT_NO);
  }

  private static void setHostNetwork(String host) {
    // Both names match in any case. Any other value falls back to staging, not production, and is
    // logged as invalid.
    if (host.equalsIgnoreCase("production")) {
      mHostNetwork = "https://adx.ads.example";
    } else if (host.equalsIgnoreCase("staging")) {
      mHostNetwork = "https://adx-stg.ads.example";
    } else {
      mHostNetwork = "https://adx-stg.ads.example";
      Minevel.log("[Minevel SDK]", "Invalid host network:", host);
    }
    Minevel.log("[Minevel SDK]", "setCustomParameters():", "host:", Minevel.getNetworkHost());
  }

  /**
   * Turns test mode on ({@link TestMode#BID}) or off ({@link TestMode#FALSE}).
   *
   * @param testMode flag to denote if test mode is on or off
   */
  public static void setTestMode(boolean testMode) {
    // The boolean form reaches only BID or FALSE; NO_BID needs the enum overload.
    if (testMode) {
      mTestMode = TestMode.BID;
    } else {
      mTestMode = TestMode.FALSE;
    }
  }

  /**
   * Pass in the test mode value.
   *
   * @param testMode the type of test mode to use
   *
   * @see TestMode
   */
  public static void setTestMode(TestMode testMode) {
    mTestMode = testMode;
  }

  public enum BrowserAgent {
    IN_APP,
    NATIVE
  }

  public enum TestMode {
    FALSE(0),
    BID(1),
    NO_BID(2);

    private int value;

    TestMode(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }
}
