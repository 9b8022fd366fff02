package io.github.bradaria.logtrace;

public final class ScopeManager {

    /**
     * Ends an activation; closing puts back the span that was active before it.
     */
    public interface Scope extends AutoCloseable {
        @Override
        void close();
    }

    private final ThreadLocal<LogSpan> active = new ThreadLocal<>();

    public LogSpan getActive() {
        return active.get();
    }

    public Scope activate(LogSpan span) {
        LogSpan previous = active.get();
        active.set(span);
        return () -> active.set(previous);
    }
}
