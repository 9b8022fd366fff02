/*
 * Log4j parameterized message that also stores the span active in the default tracer's scope
 * manager at construction, read once into a final field and returned unchanged by the getter.
 */
package io.github.bradaria.logtrace.log4j2;

import io.github.bradaria.logtrace.LogSpan;
import io.github.bradaria.logtrace.LogTracer;
import io.github.bradaria.logtrace.ScopeManager;

public final class ParameterizedMessage extends org.apache.logging.log4j.message.ParameterizedMessage implements LogTraceAwareMessage {

    /**
     * Holder class: the default tracer is looked up only when the first message is built, not when
     * this class loads.
     */
    private static final class Lazy {
        private static final ScopeManager SCOPE_MANAGER = LogTracer.getDefault().scopeManager();
    }

    private static final long serialVersionUID = 938391000439352740L;

    private final LogSpan activeSpan;

    @Deprecated
    public ParameterizedMessage(String messagePattern, String[] arguments, Throwable throwable) {
        super(messagePattern, arguments, throwable);
        activeSpan = Lazy.SCOPE_MANAGER.getActive();
    }

    public ParameterizedMessage(String messagePattern, Object[] arguments, Throwable throwable) {
        super(messagePattern, arguments, throwable);
        activeSpan = Lazy.SCOPE_MANAGER.getActive();
    }

    public ParameterizedMessage(String messagePattern, Object... arguments) {
        super(messagePattern, arguments);
        activeSpan = Lazy.SCOPE_MANAGER.getActive();
    }

    public ParameterizedMessage(String messagePattern, Object arg) {
        // The array matches the varargs constructor, which is more specific than this one, so the
        // span is captured there.
        this(messagePattern, new Object[] {arg});
    }

    public ParameterizedMessage(String messagePattern, Object arg0, Object arg1) {
        this(messagePattern, new Object[] {arg0, arg1});
    }

    @Override
    public LogSpan getActiveSpan() {
        // This is the span active at construction, not the span active now.
        return activeSpan;
    }
}
