/*
 * Click handler that points a shared ShareAction at the SINA platform and starts the share; the
 * platform change persists on that shared object.
 */
package com.melredor.app.fragment;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareSinaClickListener implements View.OnClickListener {
    public final ShareAction shareAction;

    public ShareSinaClickListener(ShareAction shareAction) {
        this.shareAction = shareAction;
    }

    @Override
    public final void onClick(View view) {
        this.shareAction.setPlatform(SHARE_MEDIA.SINA);
        this.shareAction.share();
    }
}
