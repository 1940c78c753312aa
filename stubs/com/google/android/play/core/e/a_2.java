package com.google.android.play.core.e;

/**
 * Stand-in for Play Core's task completion listener (obfuscated name a_2).
 */
public interface a_2<T> {
    void a(e<T> task);
}
