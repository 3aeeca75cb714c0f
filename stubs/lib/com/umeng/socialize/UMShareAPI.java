/*
 * Stand-in for the Umeng share service's UMShareAPI (a share/sign-in service, not rebuilt): keeps
 * the configuration it is given and nothing else.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;
    private UMShareConfig config;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /**
     * Empty in this stub; the Umeng SDK passes the result on to the pending share or login
     * callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
        config = null;
    }
}
