/*
 * Loads images from URLs or resource ids into ImageViews with Glide, adding placeholder and error
 * images. Each family of overloads funnels into one full method: glideLoader uses center-cropped
 * options, glideNormalLoader uses options without a crop, and glideLoaderOther adds a circle or
 * rounded-corner transform. The three RequestOptions objects are static and shared by all callers.
 * Before each load, its placeholder and error ids are written into the matching object. Passing -1
 * for either id selects the default icon.
 */
package com.example.mvplibrary.utils.image_utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.example.mvplibrary.R;
import com.example.mvplibrary.utils.system_utils.DensityUtils;

/**
 * Glide图片加载
 */
public class GlideImgManager {

    /**
     * Compared against the type argument of glideLoaderOther; any other value sets no new
     * transform.
     */
    public static int CIRCLE_CROP = 0; // 圆形
    public static int ROUNDED_CORNERS = 1; // 弧形

    /**
     * Used by the overloads that take no ids, and wherever -1 is passed as an id.
     */
    private static int placeholderResourceId = R.mipmap.icon_default; // 默认占位图
    private static int errorResourceId = R.mipmap.icon_default; // 错误占位图


    /**
     * Used only by glideLoaderDefaultTranslucent.
     */
    private static int placeholderDefaultResourceId = R.mipmap.icon_translucent; // 默认占位图(背景透明)
    private static int errorDefaultResourceId = R.mipmap.icon_translucent; // 错误占位图(背景透明)
    /**
     * glideLoaderOther sets its transform and images on each call.
     */
    private static RequestOptions optionsOther = new RequestOptions().priority(Priority.HIGH);
    /**
     * Shared by glideLoaderDrawable and every glideLoader overload.
     */
    private static RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
    private static RequestOptions optionNormal = new RequestOptions().priority(Priority.HIGH);

    /**
     * Does not set placeholder or error, so it uses whatever the last glideLoader call wrote into
     * options.
     */
    public static void glideLoaderDrawable(Context context, Integer ids, ImageView imageView) {
        Glide.with(context).load(ids).apply(options).into(imageView);
    }


    public static void glideLoader(Context context, String url, ImageView imageView, RequestListener<Drawable> listener) {
        glideLoader(context, url, imageView, placeholderResourceId, errorResourceId, listener);
    }


    public static void glideNormalLoader(Context context, String url, ImageView imageView) {
        glideNormalLoader(context, url, imageView, placeholderResourceId, errorResourceId, null, null);
    }

    /**
     * Follows the same steps as the full glideLoader below, but on optionNormal, which has no
     * center crop.
     */
    public static void glideNormalLoader(Context context, String url, ImageView imageView, int placeholderShowHandlerId, int errorHandlerId, RequestListener<Drawable> listener, CustomViewTarget target) {
        if (context == null) {
            return;
        }
        // The chosen id is written into the shared optionNormal before this load applies it.
        if (placeholderShowHandlerId != -1) {
            optionNormal.placeholder(placeholderShowHandlerId);
        } else {
            optionNormal.placeholder(placeholderResourceId);
        }
        if (errorHandlerId != -1) {
            optionNormal.error(errorHandlerId);
        } else {
            optionNormal.error(errorResourceId);
        }
        if (listener != null) {
            Glide.with(context).load(url).apply(optionNormal).listener(listener).into(imageView);
        } else if (target != null) {
            Glide.with(context).load(url).apply(optionNormal).into(target);
        } else {
            Glide.with(context).load(url).apply(optionNormal).into(imageView);
        }
    }

    public static void glideLoader(Context context, String url, ImageView imageView) {
        glideLoader(context, url, imageView, placeholderResourceId, errorResourceId);
    }

    public static void glideLoaderDefaultTranslucent(Context context, String url, ImageView imageView) {
        glideLoader(context, url, imageView, placeholderDefaultResourceId, errorDefaultResourceId);
    }

    public static void glideLoader(Context context, String url, ImageView imageView, int placeholderShowHandlerId, int errorHandlerId) {
        glideLoader(context, url, imageView, placeholderShowHandlerId, errorHandlerId, null, null);
    }

    public static void glideLoader(Context context, String url, ImageView imageView, int placeholderShowHandlerId, int errorHandlerId, RequestListener<Drawable> listener) {
        glideLoader(context, url, imageView, placeholderShowHandlerId, errorHandlerId, listener, null);
    }

    public static void glideLoader(Context context, String url, ImageView imageView, int placeholderShowHandlerId, int errorHandlerId, CustomViewTarget target) {
        glideLoader(context, url, imageView, placeholderShowHandlerId, errorHandlerId, null, target);
    }

    public static void glideLoader(Context context, String url, ImageView imageView, int placeholderShowHandlerId, int errorHandlerId, RequestListener<Drawable> listener, CustomViewTarget target) {
        if (context == null) {
            return;
        }
        // Any id other than -1, including 0, is passed to Glide as given.
        if (placeholderShowHandlerId != -1) {
            options.placeholder(placeholderShowHandlerId);
        } else {
            options.placeholder(placeholderResourceId);
        }
        if (errorHandlerId != -1) {
            options.error(errorHandlerId);
        } else {
            options.error(errorResourceId);
        }
        // A listener takes priority over a target. With both, the image goes into imageView with
        // the listener and target is ignored; with only a target, imageView is not used.
        if (listener != null) {
            Glide.with(context).load(url).apply(options).listener(listener).into(imageView);
        } else if (target != null) {
            Glide.with(context).load(url).apply(options).into(target);
        } else {
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    public static void glideLoaderOther(Context context, String url, ImageView imageView, int type) {
        // The default corner is 5 dp. The rounded-corner branch converts it with dp2px.
        glideLoaderOther(context, url, imageView, placeholderResourceId, errorResourceId, type, 5);
    }

    /**
     * The value is treated as dp: the rounded-corner branch converts it with DensityUtils.dp2px,
     * and the circle branch ignores it.
     */
    public static void glideLoaderOther(Context context, String url, ImageView imageView, int type, int roundedCornersPx) {
        glideLoaderOther(context, url, imageView, placeholderResourceId, errorResourceId, type, roundedCornersPx);
    }

    public static void glideLoaderOther(Context context, String url, ImageView imageView, int placeholderShowHandlerId, int errorHandlerId, int type, int roundedCornersPx) {
        if (context == null) {
            return;
        }
        // For a type other than the two constants, no transform is set here, so optionsOther keeps
        // any transform an earlier call gave it.
        if (type == CIRCLE_CROP) {
            optionsOther.transform(new CircleCrop());
        } else if (type == ROUNDED_CORNERS) {
            optionsOther.transform(new RoundedCorners(DensityUtils.dp2px(context, roundedCornersPx)));
        }
        if (placeholderShowHandlerId != -1) {
            optionsOther.placeholder(placeholderShowHandlerId);
        } else {
            optionsOther.placeholder(placeholderResourceId);
        }
        if (errorHandlerId != -1) {
            optionsOther.error(errorHandlerId);
        } else {
            optionsOther.error(errorResourceId);
        }
        Glide.with(context).load(url).apply(optionsOther).into(imageView);
    }
}
