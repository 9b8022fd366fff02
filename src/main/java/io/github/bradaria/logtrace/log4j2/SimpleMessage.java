/*
 * Log4j simple message that also stores the span active in the default tracer's scope manager when
 * constructed.
 */
package io.github.bradaria.logtrace.log4j2;

import io.github.bradaria.logtrace.LogSpan;
import io.github.bradaria.logtrace.LogTracer;
import io.github.bradaria.logtrace.ScopeManager;

public final class SimpleMessage extends org.apache.logging.log4j.message.SimpleMessage implements LogTraceAwareMessage {

    /**
     * Deferred lookup, as in the parameterized message.
     */
    private static final class Lazy {
        private static final ScopeManager SCOPE_MANAGER = LogTracer.getDefault().scopeManager();
    }

    private static final long serialVersionUID = 7037217528012077280L;

    private final LogSpan activeSpan;

    public SimpleMessage() {
        // A null literal resolves to the String constructor, since String is more specific than
        // CharSequence, so the span is still captured.
        this(null);
    }

    public SimpleMessage(String message) {
        super(message);
        activeSpan = Lazy.SCOPE_MANAGER.getActive();
    }

    public SimpleMessage(CharSequence charSequence) {
        super(charSequence);
        activeSpan = Lazy.SCOPE_MANAGER.getActive();
    }

    @Override
    public LogSpan getActiveSpan() {
        // Fixed at construction; later scope changes do not affect it.
        return activeSpan;
    }
}
