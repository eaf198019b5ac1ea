// Stand-in for the com.linkin.common SDK (private, not served by any registry): its repackaged Gson, delegating to com.google.gson.Gson.
package com.linkin.common.gson;

public final class Gson {
    private final com.google.gson.Gson delegate = new com.google.gson.Gson();

    public Gson() {
    }

    public String toJson(Object src) {
        return delegate.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return delegate.fromJson(json, classOfT);
    }
}
