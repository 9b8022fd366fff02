/*
 * Process-wide singleton holding one ScopeManager, so every getDefault caller shares the same
 * per-thread active spans.
 */
package io.github.bradaria.logtrace;

public final class LogTracer {

    private static final LogTracer DEFAULT = new LogTracer();

    private final ScopeManager scopeManager = new ScopeManager();

    public static LogTracer getDefault() {
        return DEFAULT;
    }

    public ScopeManager scopeManager() {
        return scopeManager;
    }
}
