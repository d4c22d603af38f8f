/*
 * Shows a modal dialog built from a VersionModel. It either offers an update (type 0) or asks to
 * install a finished download (type 1). Both public methods route to versionTip, which stores the
 * callback, inflates the layout, fills in the texts, and sets how the dialog can be dismissed.
 * Each button calls the callback and then cancels the dialog.
 */
package com.welbetix.public_library.mvp.version_control;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.welbetix.public_library.R;
import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.view_and_string_utils.StringOperationUtil;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;

public class VersionDialog {

    /**
     * Static and shared by every dialog. Each versionTip call replaces it, and the click listeners
     * read it at click time. So a dialog still open when another is shown reports to the newer
     * callback.
     */
    public static VersionCallback mVersionCallback;

    public interface VersionCallback {
        void cancelCallback();
        void sureCallback();
    }

    /**
     * Type 0: the title, the model's description as content, and update button labels.
     */
    public static void updataVersionTip(Context context, VersionModel versionModel
            , VersionCallback versionCallback) {
        versionTip(context, versionModel, 0, versionCallback);
    }

    /**
     * Type 1: fixed download-complete and install texts; the model is used only for the force flag
     * and version name.
     */
    public static void installVersionTip(Context context, VersionModel versionModel
            , VersionCallback versionCallback) {
        versionTip(context, versionModel, 1, versionCallback);
    }

    /**
     * A type other than 0 or 1 leaves the title, content and button labels as empty strings.
     */
    private static void versionTip(Context context, VersionModel versionModel, int type
            , VersionCallback versionCallback) {
        mVersionCallback = versionCallback;
        final Dialog dlg = new Dialog(context, R.style.translucent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_version, null);
        // Padding is removed from the decor view so the 300 dp width below is all given to the
        // content.
        dlg.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dlg.getWindow().getAttributes().width = DensityUtils.dp2px(context, 300f);
        dlg.setContentView(view);
        dlg.show();
        // Touching outside never closes the dialog. Whether the back key does is decided by the
        // force-upgrade check below.
        dlg.setCanceledOnTouchOutside(false);

        CardView cardTip = view.findViewById(R.id.cv_version_tip);
        TextView titleView = view.findViewById(R.id.tv_version_title);
        TextView contentView = view.findViewById(R.id.tv_version_content);
        TextView notView = view.findViewById(R.id.tv_version_not);
        TextView yesView = view.findViewById(R.id.tv_version_yes);
        CardView downStateCard = view.findViewById(R.id.cv_version_down_state);
        TextView nameView = view.findViewById(R.id.tv_version_name);

        String title = "";
        String content = "";
        String cancelText = "";
        String sureText = "";

        cardTip.setVisibility(View.VISIBLE);
        downStateCard.setVisibility(View.GONE);
        // TextUtils.equals accepts null, so a missing force_upgrade counts as optional. Only the
        // exact string "1" hides the cancel button and blocks back-key dismissal.
        if (TextUtils.equals(versionModel.getForce_upgrade(), "1")) {
            notView.setVisibility(View.GONE);
            dlg.setCancelable(false);
        } else {
            notView.setVisibility(View.VISIBLE);
            dlg.setCancelable(true);
        }

        if (type == 0) {
            title = StringOperationUtil.appendString(context.getResources().getString(R.string.version_title)
            );
            content = versionModel.getDescription();
            cancelText = context.getResources().getString(R.string.version_no);
            sureText = context.getResources().getString(R.string.version_yes);
        } else if (type == 1) {
            title = context.getResources().getString(R.string.down_complete);
            content = context.getResources().getString(R.string.install_tip);
            cancelText = context.getResources().getString(R.string.install_no);
            sureText = context.getResources().getString(R.string.install_yes);
        }

        // Content is parsed as HTML, so the description may carry markup that is rendered rather
        // than shown raw.
        contentView.setText(Html.fromHtml(content));

        ViewSetTextUtils.setTextViewText(titleView, title);
        ViewSetTextUtils.setTextViewText(notView, cancelText);
        ViewSetTextUtils.setTextViewText(yesView, sureText);
        ViewSetTextUtils.setTextViewText(nameView, "示例应用v", versionModel.getLatest_version());

        notView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional. The dialog is cancelled whether or not one is set.
                if (mVersionCallback != null) {
                    mVersionCallback.cancelCallback();
                }
                dlg.cancel();
            }
        });
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVersionCallback != null) {
                    mVersionCallback.sureCallback();
                }
                dlg.cancel();
            }
        });
    }
}
