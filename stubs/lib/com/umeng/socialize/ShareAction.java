/*
 * Stand-in for the Umeng share service's ShareAction (not rebuilt): no network; share() reports
 * the start and the result for the chosen platform to the callback.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private UMImage media;
    private UMShareListener callback;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        if (callback != null) {
            // The Umeng SDK reports after the platform's app returns; here onResult follows
            // onStart at once, nothing is sent and the media is never read.
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }
}
