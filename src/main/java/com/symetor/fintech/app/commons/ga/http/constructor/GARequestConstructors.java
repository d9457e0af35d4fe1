/*
 * Subclass that only renames GARequestConstructor; its Builder overrides build(), so even when
 * chained through the parent's setters, the object built is a GARequestConstructors.
 */
package com.symetor.fintech.app.commons.ga.http.constructor;

/**
 * The name the llbt GspBJApiHelper/GspUCApiHelper use for GARequestConstructor.
 */
public class GARequestConstructors extends GARequestConstructor {

    public GARequestConstructors(Builder builder) {
        super(builder);
    }

    public static class Builder extends GARequestConstructor.Builder {
        public Builder(String uri) {
            super(uri);
        }

        @Override
        public GARequestConstructors build() {
            return new GARequestConstructors(this);
        }
    }
}
