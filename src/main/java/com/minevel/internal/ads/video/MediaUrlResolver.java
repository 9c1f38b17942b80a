package com.minevel.internal.ads.video;

import android.os.Handler;
import android.os.Looper;
import android.security.NetworkSecurityPolicy;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Network-backed {@link UrlResolver}.
 *
 * <p>
 * <b>Media probe strategy</b> The entire chain is capped by a single
 * wall-clock deadline. Each HTTP leg uses {@code Range: bytes=0-0}:
 * intermediate hops return {@code 3xx} and are followed manually, and the
 * terminal response must be {@code 200} (server ignored the range) or
 * {@code 206}. The accepted terminal URL is delivered as the resolved URL.
 *
 * <p>
 * <b>Design notes</b>
 * <li>One fixed-size thread pool is shared across every instance; threads are
 * daemon-marked so they never block process exit.
 * <li>The only shared mutable per-task state is the {@link ResolveTask}
 * handle (cancelled flag + live connection), guarded by its own monitor.
 */
public final class MediaUrlResolver
        implements UrlResolver {

    /** Redirect hops allowed before the chain is abandoned. */
    private static final int MAX_REDIRECTS = 20;

    private static final String HTTP_GET = "GET";

    // region Companions

    public final static ExecutorService threadPool =
            Executors.newFixedThreadPool(2, new DaemonThreadFactory());

    // endregion Companions

    public final ExecutorService executor;
    public final Executor callbackExecutor;

    /** Uses the shared daemon thread pool and delivers callbacks on the main looper. */
    public MediaUrlResolver() {
        // The shared pool has 2 threads, so at most two resolutions run at once across all
        // instances; any further ones wait in the queue.
        this(threadPool, MediaUrlResolver.createMainExecutor());
    }

    /**
     * Callbacks run on callbackExecutor. The one-callback rule is kept by the task's flags, not by
     * this executor.
     */
    public MediaUrlResolver(
            @NonNull ExecutorService executor,
            @NonNull Executor callbackExecutor) {
        this.executor = executor;
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * Resolves {@code uri}; at most one callback is delivered, on the main
     * looper.
     * 
     * @param uri      the candidate media URI to resolve.
     * @param callback receives the result (or failure); never null.
     * @return a handle that cancels the whole task; never null.
     */
    @Override
    @NonNull
    public final ResolveHandle resolve(
            @NonNull String uri,
            long timeoutMillis,
            @NonNull ResolveCallback callback) {
        // The task is created before submission so the caller and the pool thread share one cancel
        // flag and one connection slot.
        final var task = new ResolveTask();

        // The task runs with the caller's deadline, timeoutMillis.
        final var future = executor.submit(() -> resolveAndDeliver(uri, timeoutMillis, task, callback));

        // This uses the same monitor that cancel() holds. Either cancel sees the future, or it has
        // already set the flag checked here.
        synchronized (task) {
            task.future = future;
            // Cancel raced in before the future existed: the future cannot
            // interrupt the task thread in that window, so cancel it here.
            if (task.cancelled.get()) future.cancel(true);
        }

        return task;
    }

    /** Pool task: resolve, then deliver exactly one callback (unless cancelled). */
    private void resolveAndDeliver(
            @NonNull String uri,
            long timeoutMillis,
            @NonNull ResolveTask task,
            @NonNull ResolveCallback callback) {
        try {
            final var finalUrl = resolveFinalUrl(uri, timeoutMillis, task);

            // The cancelled and resolved flags are checked when the callback runs, so a cancel
            // that lands after resolution but before the posted callback runs still suppresses it.
            callbackExecutor.execute(() -> deliverResult(task, callback, finalUrl));
        } catch (IOException e) {
            // A ResolveException keeps its own code. A bare InterruptedIOException, which is
            // thrown for both a cancel and an expired deadline, maps to URI_TIMEOUT. For a
            // cancelled task, deliverFailure then drops the failure.
            final var errorCode = e instanceof ResolveException re ? re.errorType
                    : e instanceof InterruptedIOException ? VideoErrorCode.URI_TIMEOUT
                            : VideoErrorCode.GENERAL;
            callbackExecutor.execute(() -> deliverFailure(task, callback, e, errorCode));
        }
    }

    // region Resolution

    /**
     * Resolves the terminal URL: {@code 3xx} responses are followed manually,
     * and every leg is probed with {@code GET} + {@code Range: bytes=0-0}.
     *
     * <p>
     * One wall-clock deadline bounds the WHOLE chain (each leg's connect and
     * read timeouts are capped by the remaining budget). The connection is
     * published on the task before {@code connect()} so that a cancel can
     * disconnect it, and cleared again before {@code disconnect()}.
     */
    @NonNull
    public static String resolveFinalUrl(
            @NonNull String startUri,
            long timeoutMillis,
            @NonNull ResolveTask task) throws IOException {
        // A zero or negative budget fails at once with the same error as an expired deadline.
        if (timeoutMillis <= 0L) {
            throw new InterruptedIOException("URL resolution timed out");
        }
        // Example: 5000 ms puts the deadline 5,000,000,000 ns from now. nanoTime is not affected
        // by changes to the wall clock.
        final var deadlineNanos = System.nanoTime() + timeoutMillis * 1000000L;

        // A malformed or non-http start URI fails with GENERAL; see resolveUrl.
        var currentUrl = resolveUrl(
                null /* base */,
                startUri);
        // URLs are compared in external form, so a loop such as A -> B -> A fails on the second A
        // before any request is sent to it.
        final var visitedUrls = new HashSet<String>();
        var redirectsFollowed = 0;

        while (true) {
            if (task.cancelled.get() || Thread.currentThread().isInterrupted()) {
                throw new InterruptedIOException("URL resolution cancelled");
            }
            if (!visitedUrls.add(currentUrl.toExternalForm())) {
                throw new ResolveException(
                        "Redirect loop detected at " + describeUrl(currentUrl),
                        VideoErrorCode.URI_TIMEOUT,
                        null /* cause */);
            }

            final var remainingNanos = deadlineNanos - System.nanoTime();
            if (remainingNanos <= 0L) {
                throw new InterruptedIOException("URL resolution timed out");
            }
            // Example: 1,500,001 ns left gives 1 + 1 = 2 ms, and exactly 2,000,000 ns gives 2 ms.
            final var remainingMillis = remainingNanos / 1_000_000L +
                    // Round up so the final millisecond cannot truncate to zero.
                    (remainingNanos % 1_000_000L == 0L ? 0L : 1L);
            // The lower bound of 1 ms matters because HttpURLConnection treats a timeout of 0 as
            // infinite. The upper bound keeps the int cast from overflowing.
            final var connectTimeoutMillis = (int) Math.max(1L, Math.min(Integer.MAX_VALUE, remainingMillis));

            final HttpURLConnection connection;
            try {
                // openConnection does not contact the server, so only the later connect and read
                // are bounded by the deadline.
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(currentUrl.openConnection());
            } catch (IOException e) {
                final var message = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
                throw new ResolveException(
                        message + " [" + describeUrl(currentUrl) + "]",
                        e instanceof InterruptedIOException
                                ? VideoErrorCode.URI_TIMEOUT
                                : VideoErrorCode.GENERAL,
                        e);
            }

            /*
             * Check-then-publish under a single lock section so a cancel cannot slip
             * between: either this thread observes the flag (and disconnects), or the
             * publish is ordered before cancel()'s reads and disconnects by itself.
             */
            synchronized (task) {
                if (task.cancelled.get()) {
                    connection.disconnect();
                    throw new InterruptedIOException("URL resolution cancelled");
                }
                task.connection = connection;
            }

            final boolean isRedirect;
            try {
                try {
                    // Redirects are followed by hand so each hop goes through resolveUrl's scheme
                    // and cleartext checks and counts toward the loop and hop limits.
                    connection.setInstanceFollowRedirects(false);
                    connection.setUseCaches(false);
                    // Connect and read each take the remaining budget, capped at 8 s. With a
                    // deadline of 8 s or less the cap is never reached.
                    connection.setConnectTimeout(Math.min(connectTimeoutMillis, 8000));
                    connection.setReadTimeout(Math.min(connectTimeoutMillis, 8000));
                    connection.setRequestMethod(HTTP_GET);
                    // Identity encoding and a one-byte range keep a 206 body to at most one byte,
                    // so only the status and headers matter.
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    connection.setRequestProperty("Range", "bytes=0-0");

                    connection.connect();
                    final var statusCode = connection.getResponseCode();

                    // This is checked again after the blocking calls, so a cancel that arrived
                    // while they ran is not taken for a result.
                    if (task.cancelled.get() || Thread.currentThread().isInterrupted()) {
                        throw new InterruptedIOException("URL resolution cancelled");
                    }

                    // 300 Multiple Choices counts as a redirect and needs a Location header like
                    // the others. A 304 is not a redirect here and fails as an unexpected status.
                    isRedirect = switch (statusCode) {
                        case HttpURLConnection.HTTP_MULT_CHOICE,
                                HttpURLConnection.HTTP_MOVED_PERM,
                                HttpURLConnection.HTTP_MOVED_TEMP,
                                HttpURLConnection.HTTP_SEE_OTHER,
                                307 /* temporary redirect */,
                                308 /* permanent redirect */ -> true;
                        default -> false;
                    };

                    if (isRedirect) {
                        // With MAX_REDIRECTS at 20, the 21st redirect response fails, so at most
                        // 20 hops are followed.
                        if (++redirectsFollowed > MAX_REDIRECTS) {
                            throw new ResolveException(
                                    "Too many redirects [" + describeUrl(currentUrl) + "]",
                                    VideoErrorCode.URI_TIMEOUT,
                                    null /* cause */);
                        }

                        final var location = connection.getHeaderField("Location");
                        if (null == location || location.trim().isEmpty()) {
                            throw new ResolveException(
                                    "Redirect response has no Location header [" + describeUrl(currentUrl) + "]",
                                    VideoErrorCode.URI_TIMEOUT,
                                    null /* cause */);
                        }

                        currentUrl = resolveUrl(
                                currentUrl,
                                location.trim());
                    } else if (statusCode == HttpURLConnection.HTTP_OK ||
                            statusCode == HttpURLConnection.HTTP_PARTIAL) {
                        // The result is the URL of the last request, not the start URI.
                        return currentUrl.toExternalForm();
                    } else {
                        // Only 404 maps to FILE_NOT_FOUND. Every other status, including 416 from
                        // a server that rejects the range, is GENERAL.
                        throw new ResolveException(
                                "Unexpected terminal HTTP status: " + statusCode + " [" + describeUrl(currentUrl) + "]",
                                statusCode == HttpURLConnection.HTTP_NOT_FOUND
                                        ? VideoErrorCode.FILE_NOT_FOUND
                                        : VideoErrorCode.GENERAL,
                                null /* cause */);
                    }
                } catch (ResolveException | InterruptedIOException e) {
                    // Already mapped; rethrown as is.
                    throw e;
                } catch (IOException e) {
                    final var message = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
                    // Keep the native cause for diagnostics.
                    throw new ResolveException(
                            message + " [" + describeUrl(currentUrl) + "]",
                            e instanceof InterruptedIOException
                                    ? VideoErrorCode.URI_TIMEOUT
                                    : VideoErrorCode.GENERAL,
                            e);
                }
            } finally {
                // This runs after a result, a redirect or a failure alike. The connection is
                // cleared before it is disconnected, so cancel() cannot pick up a leg that has
                // already finished.
                task.clearConnection(connection);
                connection.disconnect();
            }
        }
    }

    // endregion Resolution

    // region URL helpers

    /** Resolves (possibly relative) {@code value} against {@code base}. */
    @NonNull
    public static URL resolveUrl(
            URL base,
            @NonNull String value) throws IOException {
        // A failure on the start URI is GENERAL, and a failure on a redirect target is
        // URI_TIMEOUT.
        final var fallbackError = base == null ? VideoErrorCode.GENERAL : VideoErrorCode.URI_TIMEOUT;

        final URL url;
        try {
            url = base == null ? new URL(value) : new URL(base, value);
        } catch (MalformedURLException e) {
            throw new ResolveException(
                    "Invalid media redirect URL",
                    fallbackError,
                    e);
        }

        final var protocol = url.getProtocol();
        // Only http and https pass, in any letter case; a redirect to ftp: or file:, for example,
        // fails.
        if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
            throw new ResolveException(
                    "Unsupported media redirect protocol: " + protocol,
                    fallbackError,
                    null /* cause */);
        }

        // https URLs always pass this check.
        if ("http".equalsIgnoreCase(protocol) && !cleartextTrafficPermittedForUrl(url)) {
            throw new ResolveException(
                    "Cleartext media redirect blocked by the app network security policy: " + describeUrl(url),
                    fallbackError,
                    null /* cause */);
        }
        return url;
    }

    /** Cleartext policy per the URL's host (null host falls back to the global policy). */
    private static boolean cleartextTrafficPermittedForUrl(@NonNull URL url) {
        final var host = url.getHost();
        try {
            final var policy = NetworkSecurityPolicy.getInstance();
            if (null == policy) return true;

            // A URL with an empty host falls back to the app-wide setting instead of a per-host
            // one.
            return null == host || host.isEmpty()
                    ? policy.isCleartextTrafficPermitted()
                    : policy.isCleartextTrafficPermitted(host);
        } catch (RuntimeException | LinkageError e) {
            // Policy unavailable: allow.
            return true;
        }
    }

    /** Log form: scheme://host[:port]/path (query stripped). */
    @NonNull
    public static String describeUrl(@NonNull URL url) {
        // The user info and fragment are left out as well as the query.
        final var sb = new StringBuilder();

        sb.append(url.getProtocol())
                .append("://")
                .append(url.getHost());
        if (url.getPort() != -1) sb.append(':').append(url.getPort());
        sb.append(url.getPath());

        return sb.toString();
    }

    // endregion URL helpers

    // region Thread

    /** Daemon threads so the fixed pool never blocks process exit. */
    public static final class DaemonThreadFactory
            implements
                ThreadFactory {

        public final AtomicInteger threadCounter = new AtomicInteger();

        @Override
        @NonNull
        public final Thread newThread(@NonNull Runnable runnable) {
            // Thread numbers start at 1 for each factory instance.
            final var thread = new Thread(
                    runnable,
                    "acme-native-video-url-" + threadCounter.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }

    public static Executor createMainExecutor() {
        final var mainHandler = new Handler(Looper.getMainLooper());
        // The runnable is always posted, never run inline, even when the caller is already on the
        // main thread.
        return runnable -> postToHandler(mainHandler, runnable);
    }

    public static void postToHandler(
            Handler handler,
            Runnable task) {
        handler.post(task);
    }

    public static void deliverResult(
            ResolveTask task,
            ResolveCallback callback,
            String resolvedUrl) {
        // Only the first delivery gets past the compareAndSet. cancel() also sets resolved, so
        // nothing is delivered after a cancel.
        if (task.cancelled.get() || !task.resolved.compareAndSet(false, true)) return;
        callback.onResolved(resolvedUrl);
    }

    public static void deliverFailure(
            ResolveTask task,
            ResolveCallback callback,
            IOException cause,
            VideoErrorCode errorType) {
        // Same gate as deliverResult, so at most one of the two callbacks ever runs.
        if (task.cancelled.get() || !task.resolved.compareAndSet(false, true)) return;
        callback.onFailure(cause, errorType);
    }

    // endregion Thread

    public static final class ResolveTask
            implements
                UrlResolver.ResolveHandle {

        /**
         * future and connection are written and read only under the task monitor. The two flags
         * are atomics so delivery can check them without taking the lock.
         */
        public final AtomicBoolean cancelled = new AtomicBoolean();
        public Future<?> future;

        public HttpURLConnection connection;

        /** Guards the resolve-vs-cancel contract: at most one callback. */
        public final AtomicBoolean resolved = new AtomicBoolean();

        /**
         * Marks the task cancelled, disconnects the live connection and cancels
         * the future.
         */
        @Override
        public final synchronized void cancel() {
            // Only the first call acts; any later call returns at once.
            if (!cancelled.compareAndSet(false, true)) return;
            // No callback will follow a cancel: seal against an in-flight result.
            resolved.set(true);

            if (null != connection) {
                connection.disconnect();
            }
            if (null != future) {
                // This interrupts the pool thread if the task is running, or keeps it from
                // starting if it is still queued.
                future.cancel(true);
            }
        }

        /** Clears only if this connection is still the published one. */
        public final synchronized void clearConnection(@NonNull HttpURLConnection connection) {
            // Compares by identity, so clearing a finished leg cannot remove a connection
            // published by a later one.
            if (this.connection == connection) this.connection = null;
        }
    }

    /**
     * Extending IOException lets the mapped code pass through the IOException handlers unchanged
     * and reach resolveAndDeliver.
     */
    public static final class ResolveException extends IOException {

        /**
         * Failure that carries its error code to the delivery site.
         */
        public ResolveException(
                @NonNull String message,
                @NonNull VideoErrorCode errorType,
                Throwable cause) {
            super(message, cause);
            this.errorType = errorType;
        }

        public final @NonNull VideoErrorCode errorType;
    }
}
