/*
 * Builds messages while a "checkout" span is active and prints each one's text with the span it
 * reports. Closing the scope before the final print restores the span that was active before, so
 * that last message is built outside "checkout".
 */
import io.github.bradaria.logtrace.LogSpan;
import io.github.bradaria.logtrace.LogTracer;
import io.github.bradaria.logtrace.log4j2.LogTraceAwareMessage;
import io.github.bradaria.logtrace.log4j2.ParameterizedMessage;
import io.github.bradaria.logtrace.log4j2.SimpleMessage;
import org.apache.logging.log4j.message.Message;

public class Example {

    public static void main(String[] args) {
        try (var scope = LogTracer.getDefault().scopeManager().activate(new LogSpan("checkout"))) {
            print(new ParameterizedMessage("order {} paid by {}", 42, "alice"));
            print(new SimpleMessage("cart emptied"));
        }
        print(new SimpleMessage("request done"));
    }

    static void print(Message message) {
        // The cast throws ClassCastException for any Message that does not implement
        // LogTraceAwareMessage.
        System.out.println(message.getFormattedMessage() + " | span: " + ((LogTraceAwareMessage) message).getActiveSpan());
    }
}
