/*
 * Builds a full-screen share popup from an inflated layout and a ShareModel, then turns button
 * taps into WeChat share requests. The setters store the model, the save-QR flag and an optional
 * listener for the moments button. build() reads them to fill either the title block or the
 * commission block and to attach every listener. The save-QR flag is read only in build(), while
 * the model and the moments listener are read again on each tap. The WeChat button sends either a
 * web page or a mini-program card, depending on the constructor flag. Both share paths pick a
 * thumbnail from the model's bytes, its file path or its bitmap, or else from a bundled logo.
 */
package com.welbetix.public_library.mvp.ui.popup_window;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbetix.public_library.R;
import com.welbetix.public_library.mvp.data.bean.ShareModel;
import com.welbetix.public_library.mvp.utils.QRUtil;
import com.example.mvplibrary.popup.popup_window.CommonPopupWindow;
import com.example.mvplibrary.popup.popup_window.CommonUtil;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.image_utils.FileManipulationUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SharePopupWindowBuilder {
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_MINI_PROGRAM_USERNAME = "YOUR_MINI_PROGRAM_USERNAME";

    private Activity mActivity;
    private View layout;
    /**
     * May stay null. Both share paths and the QR button check it and show a toast instead of going
     * on.
     */
    private ShareModel mShareModel;
    private boolean isShowSaveQrButton = false;
    private View.OnClickListener mWechatCircleOnClickListener;
    /**
     * Fixed at construction: true makes the WeChat chat button send a mini-program card instead of
     * a web page.
     */
    private boolean isShareWXMiniProgramObject = false;

    /**
     * The layout must contain every view id looked up in build(), because each lookup result is
     * used without a null check.
     */
    public SharePopupWindowBuilder(Activity activity, View layout, boolean isShareWXMiniProgramObject) {
        this.isShareWXMiniProgramObject = isShareWXMiniProgramObject;
        this.mActivity = activity;
        this.layout = layout;
    }

    /**
     * Uses the popup_window_share layout, inflated with no parent.
     */
    public SharePopupWindowBuilder(Activity activity, boolean isShareWXMiniProgramObject) {
        this(activity, LayoutInflater.from(activity).inflate(R.layout.popup_window_share, null), isShareWXMiniProgramObject);
    }

    /**
     * When this is set, the moments button calls it instead of sharing to the timeline. It is read
     * at tap time, so it can be set after build().
     */
    public SharePopupWindowBuilder setWechatCircleOnClickListener(View.OnClickListener mWechatCircleOnClickListener) {
        this.mWechatCircleOnClickListener = mWechatCircleOnClickListener;
        return this;
    }

    public SharePopupWindowBuilder setShareModel(ShareModel mShareModel) {
        this.mShareModel = mShareModel;
        return this;
    }

    /**
     * Read only inside build(), so it must be set before build() for the save-QR button to show.
     */
    public SharePopupWindowBuilder setShowSaveQrButton(boolean showSaveQrButton) {
        isShowSaveQrButton = showSaveQrButton;
        return this;
    }

    public CommonPopupWindow build() {
        CommonUtil.measureWidthAndHeight(layout);
        // Full-screen popup with no builder click listener, since every listener is attached to
        // the layout's own views below.
        final CommonPopupWindow mCommonPopupWindow = new CommonPopupWindow.Builder(mActivity)
                .setView(layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setViewOnclickListener(null)
                .create();

        RelativeLayout rlShare = (RelativeLayout) layout.findViewById(R.id.rl_share);
        final TextView tvEstimatedCommission = layout.findViewById(R.id.tv_share_estimated_commission);
        LinearLayout ll_share_wechat = (LinearLayout) layout.findViewById(R.id.ll_share_wechat);
        LinearLayout ll_share_wechat_circle = (LinearLayout) layout.findViewById(R.id.ll_share_wechat_circle);
        LinearLayout ll_share_qq = (LinearLayout) layout.findViewById(R.id.ll_share_qq);
        LinearLayout ll_share_qzone = (LinearLayout) layout.findViewById(R.id.ll_share_qzone);
        LinearLayout ll_save_qr_img = (LinearLayout) layout.findViewById(R.id.ll_save_qr_img);
        TextView tv_share_cancel = (TextView) layout.findViewById(R.id.tv_share_cancel);

        final LinearLayout llShareDistribution = layout.findViewById(R.id.ll_share_distribution);

        final TextView mTvShareTitle = layout.findViewById(R.id.tv_share_title);
        final LinearLayout llShareTitle = layout.findViewById(R.id.ll_share_title);

        // A model flagged for distribution text shows the commission block and hides the plain
        // title. With no model, or no flag, the title block shows instead.
        if (null != mShareModel && mShareModel.isDistributionTipText()) {

            llShareDistribution.setVisibility(View.VISIBLE);
            llShareTitle.setVisibility(View.GONE);
            // The commission line shows only when the commission string is non-empty. It is built
            // from the label, the currency symbol with one space on each side, and the amount.
            if (!TextUtils.isEmpty(mShareModel.getCommission())) {
                tvEstimatedCommission.setVisibility(View.VISIBLE);
                ViewSetTextUtils.setTextViewText(tvEstimatedCommission,
                        mActivity.getString(R.string.estimated_commission),
                        " " + mActivity.getString(R.string.rmb_symbol) + " ",
                        mShareModel.getCommission());
            } else {
                tvEstimatedCommission.setVisibility(View.GONE);
            }
        } else {
            llShareDistribution.setVisibility(View.GONE);
            llShareTitle.setVisibility(View.VISIBLE);
            // Falls back to the share_to string when there is no model or when its popup title is
            // empty.
            ViewSetTextUtils.setTextViewText(mTvShareTitle, null == mShareModel || TextUtils.isEmpty(mShareModel.getPopupWindowTitle()) ? mActivity.getString(R.string.share_to) : mShareModel.getPopupWindowTitle());
        }

        // Tapping rl_share or the cancel text dismisses the popup without sharing.
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommonPopupWindow.dismiss();
            }
        });
        // Each tap checks the constructor flag: true sends a mini-program card, false sends a web
        // page in the chat scene.
        ll_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShareWXMiniProgramObject)
                    performShareMiniProgramObject();
                else
                    performShare(SendMessageToWX.Req.WXSceneSession);
            }
        });
        // Without an override listener, the moments button shares a web page in the timeline
        // scene.
        ll_share_wechat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mWechatCircleOnClickListener) {
                    mWechatCircleOnClickListener.onClick(view);
                } else
                    performShare(SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        ll_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        ll_share_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The save-QR button stays hidden unless it was enabled before build().
        if (isShowSaveQrButton) {
            ll_save_qr_img.setVisibility(View.VISIBLE);
            ll_save_qr_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Needs a model with a non-empty share URL; otherwise only a toast is shown.
                    if (null != mShareModel && !TextUtils.isEmpty(mShareModel.getShareUrl())) {
                        // Encodes the share URL into an 800 by 800 black-on-white bitmap and saves
                        // it to the gallery. An empty returned path counts as a failure.
                        Bitmap mBitmap = QRUtil.createQRCodeBitmap(mShareModel.getShareUrl(), 800, 800, "UTF-8",
                                "H", "1", Color.BLACK, Color.WHITE);
                        String path = FileManipulationUtils.saveBtitmapToGallery(mActivity.getApplicationContext(), mBitmap);
                        if (!TextUtils.isEmpty(path)) {
                            T.showShort(mActivity.getString(R.string.save_success));
                        } else {
                            T.showShort(mActivity.getString(R.string.save_fail));
                        }
                    } else {
                        T.showShort(mActivity.getString(R.string.share_content_invalid));
                    }
                }
            });
        } else {
            ll_save_qr_img.setVisibility(View.GONE);
        }
        tv_share_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommonPopupWindow.dismiss();
            }
        });

        return mCommonPopupWindow;
    }

    /**
     * Sends a web page message for the given scene. For the chat scene the title is cut to 60
     * characters and the description to 120, so a 75-character title keeps its first 60. For any
     * other scene only the title is set, taken from the moments text and cut to 120 characters.
     */
    protected void performShare(int scene) {
        if (mShareModel == null) {
            T.showShort("请先设置分享内容");
            return;
        }
        // A new API handle is created on each share from the activity and the app id constant.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(mActivity, WECHAT_APP_ID);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mShareModel.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (scene == SendMessageToWX.Req.WXSceneSession) {
            String title = mShareModel.getShareTitle();
            if (!TextUtils.isEmpty(title) && title.length() > 60)
                title = title.substring(0, 60);
            String description = mShareModel.getDescription();
            if (!TextUtils.isEmpty(description) && description.length() > 120)
                description = description.substring(0, 120);
            msg.title = title;
            msg.description = description;
        } else {
            String wechatMoments = mShareModel.getShareWechatMoments();
            if (!TextUtils.isEmpty(wechatMoments) && wechatMoments.length() > 120)
                wechatMoments = wechatMoments.substring(0, 120);
            msg.title = wechatMoments;
        }
        // Thumbnail choice, first match wins: ready-made bytes are used as they are; else an image
        // file is decoded and stretched to 300 by 240; else the model's bitmap; else the bundled
        // square logo. Only the decoded file bitmap is recycled after scaling.
        Bitmap bitmap = null;
        if (mShareModel.getThumbBmpByte() != null) {
            msg.thumbData = mShareModel.getThumbBmpByte();
        } else {
            if (!TextUtils.isEmpty(mShareModel.getImgFilePath())) {
                bitmap = BitmapFactory.decodeFile(mShareModel.getImgFilePath());
                bitmap = createBitmapThumbnail(bitmap, true);
            } else if (mShareModel.getThumbBmp() != null) {
                bitmap = mShareModel.getThumbBmp();
            } else {
                bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.icon_logo_square);
            }

            // Bitmap thumbnails are JPEG-compressed at quality 50. If the file could not be
            // decoded, the bitmap is null and compress throws. The exception is logged and the
            // message goes out without thumbData.
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                msg.thumbData = baos.toByteArray();
                baos.close();
            } catch (Exception e) {
                Log.e("MicroMsg.SDK.WXMediaMessage", "setThumbImage exception:" + e.getMessage());
            }
        }
        // The request carries a fixed transaction string and is sent even when the thumbnail step
        // failed.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "apk_share";
        req.message = msg;
        req.scene = scene;
        req.userOpenId = WECHAT_APP_ID;
        wxApi.sendReq(req);
    }

    /**
     * Always sends a mini-program card in the chat scene, pointing the release build of the
     * configured mini program at the model's path, with the share URL as its web page. The title
     * and description are cut to 60 and 120 characters as in performShare, and the thumbnail
     * source is chosen the same way.
     */
    protected void performShareMiniProgramObject() {
        if (mShareModel == null) {
            T.showShort("请先设置分享内容");
            return;
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(mActivity, WECHAT_APP_ID);

        WXMiniProgramObject webpage = new WXMiniProgramObject();
        webpage.webpageUrl = mShareModel.getShareUrl();
        webpage.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        webpage.userName = WECHAT_MINI_PROGRAM_USERNAME;
        webpage.path = mShareModel.getPath();
        WXMediaMessage msg = new WXMediaMessage(webpage);

        String title = mShareModel.getShareTitle();
        if (!TextUtils.isEmpty(title) && title.length() > 60)
            title = title.substring(0, 60);
        String description = mShareModel.getDescription();
        if (!TextUtils.isEmpty(description) && description.length() > 120)
            description = description.substring(0, 120);
        msg.title = title;
        msg.description = description;

        Bitmap bitmap = null;
        if (mShareModel.getThumbBmpByte() != null) {
            msg.thumbData = mShareModel.getThumbBmpByte();
        } else {
            if (!TextUtils.isEmpty(mShareModel.getImgFilePath())) {
                bitmap = BitmapFactory.decodeFile(mShareModel.getImgFilePath());
                bitmap = createBitmapThumbnail(bitmap, true);
            } else if (mShareModel.getThumbBmp() != null) {
                bitmap = mShareModel.getThumbBmp();
            } else {
                bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.icon_logo_square);
            }

            try {
                // The thumbnail is centred on a white canvas whose width is five quarters of its
                // height. For example, a 300 by 240 image gets a 300 by 240 canvas (240*5/4 =
                // 300), and a 200 by 200 logo gets a 250 by 200 canvas with 25 white pixels on
                // each side.
                Bitmap bb = drawWXMiniBitmap(bitmap, bitmap.getHeight() * 5 / 4, bitmap.getHeight());
                // The canvas is scaled to 300 by 240 only when its pixel buffer (row bytes times
                // height) is at most 131072 bytes. A 300 by 240 ARGB_8888 canvas takes 1200*240 =
                // 288000 bytes, so it is kept as it is. The result is a JPEG at quality 100, and a
                // null bitmap throws in this try block and is logged as in performShare.
                if (bb.getRowBytes() * bb.getHeight() <= 128 * 1024) {
                    Bitmap bitmap2 = resizeBitmap(bb, 300, 240);
                    bb = bitmap2;
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bb.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                msg.thumbData = baos.toByteArray();
                baos.close();
            } catch (Exception e) {
                Log.e("MicroMsg.SDK.WXMediaMessage", "setThumbImage exception:" + e.getMessage());
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "miniProgram" followed by the current time in milliseconds, so sends
        // in different milliseconds get different values.
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        wxApi.sendReq(req);
    }

    /**
     * A null type yields the millisecond timestamp alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Stretches the bitmap to 300 by 240 whatever its aspect ratio, so 600 by 600 scales by 0.5
     * and 0.4. Returns null for a null input. When recycle is true and a new bitmap was made, the
     * input is recycled and must not be used afterwards.
     */
    private Bitmap createBitmapThumbnail(Bitmap bitMap, boolean recycle) {
        if (bitMap == null) {
            L.i("图片为空");
            return null;
        }
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(300 / (float)width, 240 / (float)height);
        Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
        if (recycle && newBitMap != bitMap)
            bitMap.recycle();
        return newBitMap;
    }

    /**
     * Decodes the file and stretches it to the requested size. Returns null when decoding fails.
     */
    public static Bitmap zoomImg(String filePath, int newWidth, int newHeigth) {
        Bitmap bm = BitmapFactory.decodeFile(filePath);
        if (bm != null) {
            bm = zoomImg(bm, newWidth, newHeigth);
        }
        return bm;
    }

    /**
     * Opens the path from the app's assets. An IOException is printed and yields null, and the
     * stream is closed whenever it was opened.
     */
    public static Bitmap zoomImg(Context context, String url, int newWidth, int newHeigth) {
        Bitmap bm = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(url);
            bm = BitmapFactory.decodeStream(is);
            if (bm != null) {
                bm = zoomImg(bm, newWidth, newHeigth);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept: 400 by 200 to 100 by 100 uses
     * factors 0.25 and 0.5.
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeigth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeigth) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * Returns a new w by h ARGB_8888 bitmap filled with white, with bmp centred by integer
     * offsets. A bmp larger than the canvas gets negative offsets, and its edges are clipped.
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bmp, int w, int h) {
        Bitmap bb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bb);
        Paint paint = new Paint();

        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bb, 0, 0, paint);

        int bmpW = bmp.getWidth();
        int bmpH = bmp.getHeight();
        canvas.drawBitmap(bmp, (w - bmpW) / 2, (h - bmpH) / 2, paint);

        canvas.save();
        canvas.restore();

        return bb;
    }

    /**
     * Each axis is scaled to the requested size independently, as in zoomImg(Bitmap, int, int).
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {
        int initialWidth = bitmap.getWidth();
        int initialHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = (float) reqWidth / initialWidth;
        float scaleHeight = (float) reqHeight / initialHeight;
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resized = Bitmap.createBitmap(bitmap, 0, 0, initialWidth, initialHeight, matrix, true);
        return resized;
    }
}
