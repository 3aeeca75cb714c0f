/*
 * Bottom-sheet dialog that shares the image at picUrl to one of five targets. onActivityCreated
 * builds one share-SDK ShareAction around a UMImage of picUrl, which the SINA and QZONE buttons
 * reuse, and it attaches a listener to each of the five buttons. The other three buttons fetch a
 * bitmap from picUrl on a background thread through Anko doAsync. They pass it to another app with
 * an explicit ACTION_SEND intent. The QQ and QZONE buttons first request both storage permissions
 * through RxPermissions. picUrl must be set before onActivityCreated, since the UMImage is built
 * from it then; the background tasks read it again at each click.
 */
package com.melredor.app.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;


import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melredor.app.R;
import com.melredor.app.utils.Constant;
import com.melredor.app.utils.ImageUtils;
import com.melredor.app.utils.PlatformUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.HashMap;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

/**
 * ================================================
 * Describe：分享底部fragment
 * ================================================
 */
public final class ShareBottomFragment extends BottomSheetDialogFragment {
    public HashMap _$_findViewCache;
    /**
     * Stored and returned by its accessors; nothing in this class reads it otherwise.
     */
    public String description;
    /**
     * Read once in onActivityCreated for the UMImage and again by each background share task at
     * click time.
     */
    public String picUrl;
    /**
     * Receives results only from ShareAction shares, that is the SINA and QZONE buttons. Each
     * outcome shows a toast and closes the sheet; dismissAllowingStateLoss avoids an exception if
     * the activity state was already saved while the other app was in front.
     */
    public final UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast toast = Toast.makeText(ShareBottomFragment.this.requireActivity(), "分享成功", Toast.LENGTH_SHORT);
            toast.show();
            ShareBottomFragment.this.dismissAllowingStateLoss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A throwable without a message appends the text "null" through string concatenation.
            Toast toast = Toast.makeText(ShareBottomFragment.this.requireActivity(), "分享失败" + throwable.getMessage(), Toast.LENGTH_SHORT);
            toast.show();
            ShareBottomFragment.this.dismissAllowingStateLoss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast toast = Toast.makeText(ShareBottomFragment.this.requireActivity(), "取消分享", Toast.LENGTH_SHORT);
            toast.show();
            ShareBottomFragment.this.dismissAllowingStateLoss();
        }
    };
    public String url;

    public final String getDescription() {
        return this.description;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getPicUrl() {
        return this.picUrl;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUrlValue(String picUrl) {
        this.picUrl = picUrl;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    // Looks up a view by id once and caches it
    public View _$_findCachedViewById(int i) {
        // Same lazy id-to-View cache as the one used by other fragments here; entries are dropped
        // in onDestroyView.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), found);
        return found;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_share, viewGroup, false);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The UMImage doubles as its own thumbnail. It is built once, so a later setPicUrl does
        // not change what SINA or QZONE share.
        final UMImage image = new UMImage(getActivity(), this.picUrl);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.setThumb(image);
        final ShareAction shareAction = new ShareAction(getActivity());
        shareAction.withMedia(image);
        // One callback on one ShareAction, shared by the SINA and QZONE buttons.
        shareAction.setCallback(this.umShareListener);
        ((ImageButton) _$_findCachedViewById(R.id.qq)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // requestEach emits one Permission per name, so accept runs once for each of the
                // two permissions, and each granted one starts a share on its own.
                new RxPermissions(ShareBottomFragment.this).requestEach("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Permission>() {
                    @Override
                    public final void accept(Permission permission) {
                        if (permission.granted) {
                            // Wraps the work as a Kotlin Function1 so doAsync can run it. invoke
                            // forwards to share and returns Unit.
                            final class QQShareAction extends Lambda implements Function1 {
                                QQShareAction() {
                                    super(1);
                                }

                                public final void share(AnkoAsyncContext<ShareBottomFragment> asyncContext) {
                                    // Runs on the doAsync worker thread, so fetching the bitmap
                                    // does not block the UI.
                                    Bitmap bitmap = ImageUtils.returnBitMap(ShareBottomFragment.this.getPicUrl());
                                    ShareBottomFragment fragment = ShareBottomFragment.this;
                                    FragmentActivity activity = fragment.getActivity();
                                    // The fragment may be detached by the time the task runs. The
                                    // exception is then raised on the worker thread.
                                    if (activity == null) {
                                        throw new NullPointerException();
                                    }
                                    // Unlike the two WeChat paths, this call stays on the worker
                                    // thread; shareImageToQQ shows no toast, so nothing there
                                    // needs the main thread.
                                    fragment.shareImageToQQ(activity, bitmap);
                                }

                                @Override
                                public Object invoke(Object o) {
                                    share((AnkoAsyncContext) o);
                                    return Unit.INSTANCE;
                                }
                            }
                            AsyncKt.doAsync(ShareBottomFragment.this, null, new QQShareAction());
                            return;
                        }
                        Toast toast = Toast.makeText(ShareBottomFragment.this.requireActivity(), "分享QQ需要授权读写权限", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });
            }
        });
        ((ImageButton) _$_findCachedViewById(R.id.sina)).setOnClickListener(new ShareSinaClickListener(shareAction));
        ((ImageButton) _$_findCachedViewById(R.id.wechat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final class WeChatShareAction extends Lambda implements Function1 {
                    WeChatShareAction() {
                        super(1);
                    }

                    public final void share(AnkoAsyncContext<ShareBottomFragment> asyncContext) {
                        try {
                            // The bitmap is written to a file named share.png; the moments path
                            // writes the same name.
                            File file = ImageUtils.saveFile(ImageUtils.returnBitMap(ShareBottomFragment.this.getPicUrl()), "share.png");
                            ShareBottomFragment fragment = ShareBottomFragment.this;
                            FragmentActivity activity = fragment.getActivity();
                            if (activity == null) {
                                throw new NullPointerException();
                            }
                            // shareWeChat may show a Toast, which needs the main looper, so the
                            // call is posted to the UI thread.
                            activity.runOnUiThread(() -> fragment.shareWeChat(activity, file));
                        } catch (Throwable thrown) {
                            // Rethrows the original throwable, checked ones from saveFile
                            // included, so it reaches doAsync unwrapped.
                            throw sneakyThrow(thrown);
                        }
                    }

                    @Override
                    public Object invoke(Object o) {
                        share((AnkoAsyncContext) o);
                        return Unit.INSTANCE;
                    }

                    // Rethrows any throwable without declaring it
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                }
                AsyncKt.doAsync(ShareBottomFragment.this, null, new WeChatShareAction());
            }
        });
        ((ImageButton) _$_findCachedViewById(R.id.wxcircle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final class WxCircleShareAction extends Lambda implements Function1 {
                    WxCircleShareAction() {
                        super(1);
                    }

                    public final void share(AnkoAsyncContext<ShareBottomFragment> asyncContext) {
                        try {
                            File file = ImageUtils.saveFile(ImageUtils.returnBitMap(ShareBottomFragment.this.getPicUrl()), "share.png");
                            ShareBottomFragment fragment = ShareBottomFragment.this;
                            FragmentActivity activity = fragment.getActivity();
                            if (activity == null) {
                                throw new NullPointerException();
                            }
                            activity.runOnUiThread(() -> fragment.shareWechatMoment(activity, file));
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    }

                    @Override
                    public Object invoke(Object o) {
                        share((AnkoAsyncContext) o);
                        return Unit.INSTANCE;
                    }

                    // Rethrows any throwable without declaring it
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                }
                AsyncKt.doAsync(ShareBottomFragment.this, null, new WxCircleShareAction());
            }
        });
        ((ImageButton) _$_findCachedViewById(R.id.qzone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                new RxPermissions(ShareBottomFragment.this).requestEach("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Permission>() {
                    @Override
                    public final void accept(Permission permission) {
                        if (permission.granted) {
                            // setPlatform changes the shared ShareAction, replacing any platform a
                            // previous SINA click set.
                            shareAction.setPlatform(SHARE_MEDIA.QZONE);
                            shareAction.share();
                            return;
                        }
                        Toast toast = Toast.makeText(ShareBottomFragment.this.requireActivity(), "分享QQ空间需要授权读写权限", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                });
            }
        });
    }

    /**
     * Sends the file to a fixed share activity through an explicit component, wrapped in a
     * chooser. If the file is null or missing, the intent goes out with no stream. If the package
     * is not installed, only a long toast appears.
     */
    public final void shareWeChat(Context context, File file) {
        if (PlatformUtil.isInstallApp(context, "com.tencent.mm")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
            intent.setAction("android.intent.action.SEND");
            intent.setType("image/*");
            if (file != null && file.isFile() && file.exists()) {
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, Constant.Companion.getAUTHORITY(), file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra("android.intent.extra.STREAM", uri);
            }
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, "Share"));
            return;
        }
        Toast.makeText(context, "您需要安装微信客户端", Toast.LENGTH_LONG).show();
    }

    /**
     * Same as shareWeChat but targets the timeline activity and starts it directly, with no
     * chooser.
     */
    public final void shareWechatMoment(Context context, File file) {
        if (PlatformUtil.isInstallApp(context, "com.tencent.mm")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
            intent.setAction("android.intent.action.SEND");
            intent.setType("image/*");
            if (file != null && file.isFile() && file.exists()) {
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, Constant.Companion.getAUTHORITY(), file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra("android.intent.extra.STREAM", uri);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        Toast.makeText(context, "您需要安装微信客户端", Toast.LENGTH_LONG).show();
    }

    public final void shareImageToQQ(Context context, Bitmap bitmap) {
        if (PlatformUtil.isInstallApp(context, "com.tencent.mobileqq")) {
            try {
                // insertImage adds the bitmap to the shared image store to get a content URI. It
                // returns null on failure, and Uri.parse(null) then throws.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("image/*");
                intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                context.startActivity(Intent.createChooser(intent, "Share"));
            } catch (Exception e) {
            }
        }
    }
}
