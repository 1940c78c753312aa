package com.google.android.play.core.e;

/**
 * Stand-in for Play Core's task (obfuscated name e). The review stand-in's tasks are complete when
 * made, so a listener is called at once.
 */
public class e<T> {
    private final T result;
    private final Exception exception;

    public e(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public e<T> a(a_2<T> listener) {
        listener.a(this);
        return this;
    }

    public boolean b() {
        return exception == null;
    }

    public T c() {
        return result;
    }

    public Exception d() {
        return exception;
    }
}
