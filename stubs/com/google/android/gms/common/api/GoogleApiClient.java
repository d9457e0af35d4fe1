// Stand-in for Play services (com.google.android.gms): a client that is built but never connected.
package com.google.android.gms.common.api;

import android.content.Context;

public abstract class GoogleApiClient {
    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient() {
            };
        }
    }
}
