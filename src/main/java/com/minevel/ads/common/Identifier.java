package com.minevel.ads.common;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps telephony lookups and the advertising-id info. The info is cached in mAdInfo, and
 * refreshAdInfoIfStale refreshes it at most once per REFRESH_INTERVAL_MS.
 */
public class Identifier {

    /**
     * Callback for async ad-info retrieval. Invoked on the thread the executor runs it on.
     */
    public interface EventListener {
        void onAdInfoFetched(AdvertisingIdClient.Info adInfo);
    }

    /**
     * Source of the advertising info; defaults to {@link AdvertisingIdClient}.
     */
    public interface AdInfoSupplier {
        AdvertisingIdClient.Info get() throws Exception;
    }

    /**
     * Time source for cache staleness; defaults to {@link SystemClock#elapsedRealtime()}.
     */
    public interface Clock {
        long elapsedMs();
    }

    /**
     * Minimum gap between background refreshes of the cached {@link #mAdInfo}.
     */
    static final long REFRESH_INTERVAL_MS = 60_000L;

    private Context mContext;
    private TelephonyManager mTelManager;
    /**
     * volatile so values written on background threads are visible to callers of getCachedAdInfo.
     */
    private volatile AdvertisingIdClient.Info mAdInfo = null;
    /** Ad-info source - default hits {@link AdvertisingIdClient}. */
    private final AdInfoSupplier mAdInfoSupplier;
    private final Clock mClock;
    private final Executor mExecutor;
    /**
     * CAS guard: only one {@link #refreshAdInfoIfStale()} fetch runs at a time.
     */
    private final AtomicBoolean mFetchInFlight = new AtomicBoolean(false);
    /** {@link Clock#elapsedMs()} value at which the last fetch finished. */
    private volatile long mLastFetchAtMs = 0L;
    /** Set after the first ever fetch returns, even if the result is null. */
    private volatile boolean mHasFetched = false;

    public Identifier(Context context) {
        this(context, null, null, null);
    }

    /**
     * @param context Context used for TelephonyManager lookup and (when supplier is null)
     *                {@link AdvertisingIdClient}.
     * @param adInfoSupplier Null to call {@link AdvertisingIdClient#getAdvertisingIdInfo}.
     * @param clock Null to use {@link SystemClock#elapsedRealtime()}.
     * @param executor Null to run each background fetch on a fresh {@link Thread}.
     */
    public Identifier(Context context,
               AdInfoSupplier adInfoSupplier,
               Clock clock,
               Executor executor) {
        mContext = context;
        mAdInfoSupplier = (adInfoSupplier != null) ? adInfoSupplier : new AdInfoSupplier() {
            @Override
            public AdvertisingIdClient.Info get() throws Exception {
                return AdvertisingIdClient.getAdvertisingIdInfo(mContext);
            }
        };
        mClock = (clock != null) ? clock : new Clock() {
            @Override
            public long elapsedMs() {
                return SystemClock.elapsedRealtime();
            }
        };
        mExecutor = (executor != null) ? executor : new Executor() {
            @Override
            public void execute(Runnable command) {
                new Thread(command).start();
            }
        };
        // The individual getTel* accessors guard against a null mTelManager.
        try {
            mTelManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            // On an exception mTelManager stays null, and the accessors then return empty strings.
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when no TelephonyManager was obtained.
     */
    public String getTelCountry() {
        if (mTelManager != null) {
            return mTelManager.getNetworkCountryIso();
        }

        return "";
    }

    public String getTelNetworkOperator() {
        if (mTelManager != null) {
            return mTelManager.getNetworkOperator();
        }

        return "";
    }

    public String getTelNetworkOperatorName() {
        if (mTelManager != null) {
            return mTelManager.getNetworkOperatorName();
        }

        return "";
    }

    /**
     * Always fetches, ignoring freshness and mFetchInFlight. The listener gets mAdInfo, which
     * after a failed fetch is the earlier cached value, or null. The fetch also updates
     * mLastFetchAtMs, so it delays the next refreshAdInfoIfStale.
     */
    public void getAdInfo(final EventListener eventListener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                fetchAdInfo();
                eventListener.onAdInfoFetched(mAdInfo);
            }
        });
    }

    /** Blocking fetch; callers run it on {@link #mExecutor}. */
    private void fetchAdInfo() {
        try {
            // A null result replaces the cache; only an exception keeps the old value.
            mAdInfo = mAdInfoSupplier.get();
        } catch (Throwable t) {
            t.printStackTrace();
            // Keep whatever was cached previously.
        }
        // The timestamp and flag are written even when the fetch throws, so a failure still delays
        // the next refresh by REFRESH_INTERVAL_MS.
        mLastFetchAtMs = mClock.elapsedMs();
        mHasFetched = true;
    }

    /**
     * Returns the cached ad info without fetching.
     */
    public AdvertisingIdClient.Info getCachedAdInfo() {
        // Null before the first successful fetch, or after the supplier returned null.
        return mAdInfo;
    }

    /**
     * Manually populates the cache.
     */
    public void setCachedAdInfo(AdvertisingIdClient.Info adInfo) {
        // Leaves mLastFetchAtMs and mHasFetched untouched, so staleness is unaffected.
        mAdInfo = adInfo;
    }

    /**
     * If a fetch finished less than {@link #REFRESH_INTERVAL_MS} ago, do nothing.
     * Otherwise schedule exactly one background refresh; concurrent callers during
     * the in-flight refresh are no-ops thanks to the {@link #mFetchInFlight} CAS.
     */
    public void refreshAdInfoIfStale() {
        // mHasFetched makes the first call fetch whatever the clock reads. Example: with the last
        // fetch at 10_000, a call at 69_999 gives 59_999 < 60_000, which is fresh. At 70_000 a
        // refresh is scheduled.
        boolean cacheIsFresh = mHasFetched && (mClock.elapsedMs() - mLastFetchAtMs) < REFRESH_INTERVAL_MS;
        if (cacheIsFresh) {
            return;
        }
        if (!mFetchInFlight.compareAndSet(false, true)) {
            // Another refresh is already running; let it finish before starting a new one.
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    fetchAdInfo();
                } finally {
                    // Always release the guard, even on exception, so future
                    // refreshes aren't permanently blocked by a single failure.
                    mFetchInFlight.set(false);
                }
            }
        });
    }

}
