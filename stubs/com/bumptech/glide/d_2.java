// Stand-in for the social SDK's initialisation check (written under this name in the merged code): fails before the SDK has a context.
package com.bumptech.glide;

import fbsdk.FacebookConfig;

public final class d_2 {
    public static void i() {
        if (FacebookConfig.applicationContext == null) {
            throw new IllegalStateException("The SDK has not been initialized");
        }
    }
}
