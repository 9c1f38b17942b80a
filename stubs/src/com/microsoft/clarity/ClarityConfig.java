// Stand-in for com.microsoft.clarity.ClarityConfig (Microsoft Clarity, not served here).
package com.microsoft.clarity;

public final class ClarityConfig {
    private final String projectId;

    public ClarityConfig(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
