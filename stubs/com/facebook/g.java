package com.facebook;

/**
 * Stand-in for the Facebook SDK's result callback (obfuscated name g): success, cancel, error.
 */
public interface g<T> {
    void a(T result);

    void a();

    void a(i error);
}
