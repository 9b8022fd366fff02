/*
 * Serializable span identified by a name fixed at construction, which toString returns unchanged.
 */
package io.github.bradaria.logtrace;

import java.io.Serializable;

public final class LogSpan implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    public LogSpan(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
