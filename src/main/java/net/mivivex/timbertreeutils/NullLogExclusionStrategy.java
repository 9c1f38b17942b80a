package net.mivivex.timbertreeutils;

/** The strategy that excludes no log: the default of CrashlyticsLogExceptionTree. */
public final class NullLogExclusionStrategy implements LogExclusionStrategy {
    public static final NullLogExclusionStrategy INSTANCE = new NullLogExclusionStrategy();

    private NullLogExclusionStrategy() {
    }
}
