// Stand-in for the maker's cloud-authentication module (com.symetor.cloudauthentication): nothing to set up here.
package com.symetor.cloudauthentication.application;

import android.app.Application;

public class CloudAuthenticationApplication {
    public void onCreate(Application application) {
    }
}
