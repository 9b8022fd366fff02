/*
 * Checks that both message types report the span active on the thread that built them, including
 * after the scope closes. Also checks that nested scopes restore the outer span and that a
 * serialized message round-trips with its span. All tests share the default tracer's ScopeManager,
 * so each activation is closed with try-with-resources to put back the thread's earlier span for
 * later tests.
 */
package io.github.bradaria.logtrace.log4j2;

import static org.junit.jupiter.api.Assertions.*;

import io.github.bradaria.logtrace.LogSpan;
import io.github.bradaria.logtrace.LogTracer;
import io.github.bradaria.logtrace.ScopeManager;
import java.io.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import org.junit.jupiter.api.Test;

class LogTraceAwareMessageTest {

    private final ScopeManager scopes = LogTracer.getDefault().scopeManager();
    private final LogSpan span = new LogSpan("span");

    /**
     * Closes the scope before returning, so assertions on the result run after the span is no
     * longer active.
     */
    private <T> T inSpan(Supplier<T> build) {
        try (var scope = scopes.activate(span)) {
            return build.get();
        }
    }

    @Test
    void parameterizedMessageKeepsSpanActiveAtConstruction() throws Exception {
        ParameterizedMessage message = inSpan(() -> new ParameterizedMessage("{} and {}", "a", 1));
        assertEquals("a and 1", message.getFormattedMessage());
        assertSame(span, message.getActiveSpan());
        // The span must still come back when read on a common-pool thread, which does not see this
        // thread's ThreadLocal value.
        assertSame(span, CompletableFuture.supplyAsync(message::getActiveSpan).get());
        // Built outside any scope, the message reports null.
        assertNull(new ParameterizedMessage("{}", "a").getActiveSpan());
    }

    @Test
    void simpleMessageKeepsSpanForEachConstructor() {
        // All three constructors, including the no-argument one, run inside the same scope.
        SimpleMessage[] messages = inSpan(() -> new SimpleMessage[] {
            new SimpleMessage("text"), new SimpleMessage(new StringBuilder("text")), new SimpleMessage()});
        assertEquals("text", messages[1].getFormattedMessage());
        for (SimpleMessage message : messages) {
            assertSame(span, message.getActiveSpan());
        }
        assertNull(new SimpleMessage("text").getActiveSpan());
    }

    @Test
    void nestedScopesRestoreOuterSpanAndStayOnTheirThread() throws Exception {
        try (var outer = scopes.activate(span)) {
            LogSpan inner = new LogSpan("inner");
            try (var scope = scopes.activate(inner)) {
                assertSame(inner, scopes.getActive());
                // The inner activation is not visible from a common-pool thread.
                assertNull(CompletableFuture.supplyAsync(scopes::getActive).get());
            }
            assertSame(span, scopes.getActive());
        }
        assertNull(scopes.getActive());
    }

    @Test
    void messageSurvivesSerializationWithItsSpan() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(inSpan(() -> new ParameterizedMessage("{} and {}", "a", 1)));
        }
        var copy = (ParameterizedMessage) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("a and 1", copy.getFormattedMessage());
        // Deserialization yields a new LogSpan, so the check compares names rather than identity.
        assertEquals("span", copy.getActiveSpan().toString());
    }
}
