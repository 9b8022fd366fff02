/*
 * Lets a log message report the trace span linked to it.
 */
package io.github.bradaria.logtrace.log4j2;

import io.github.bradaria.logtrace.LogSpan;

public interface LogTraceAwareMessage {

    LogSpan getActiveSpan();
}
