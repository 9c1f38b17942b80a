package net.mivivex.timbertreeutils;

/**
 * Decides which logs CrashlyticsLogExceptionTree leaves out. The tree only holds one (its default
 * is NullLogExclusionStrategy, which leaves nothing out), so no member is asked here.
 */
public interface LogExclusionStrategy {
}
