package com.google.gson;

/**
 * Gson under its obfuscated name f: hands on to Gson itself.
 */
public class f {
    private final Gson gson = new Gson();

    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
