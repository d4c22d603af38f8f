/*
 * Every screen is added to the app's ActivityManager when created and removed when destroyed. One
 * lazily built loading dialog serves every showLoadingDialog call, and dismissLoadingDialog may be
 * called from any thread. onDestroy undoes onCreate's setup: it unregisters the receiver, drops
 * the dialog and detaches a BasePresenterImpl presenter. The fields for the title bar's views are
 * filled by searching only the screen's own views, so views inside fragments with the same ids are
 * never picked.
 */
package com.welbetix.public_library.mvp.ui.activity.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.mvplibrary.utils.app_utils.ActivityManager;
import com.welbetix.public_library.R;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen. onCreate puts the base title bar (back button, title from getTitleText(),
 * hidden when that is null) above the screen's own layout (getContentLayout()); a layout that
 * carries its own title bar (it has ll_base_title_left, img_base_title_back or
 * tv_base_title_content) keeps that one instead. Then it creates the presenter (initPresenter()),
 * registers the local broadcast receiver (initBroadcastReceiver() + initIntentFilter(), both
 * non-null), and calls initView() and loadData().
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener, BaseView {

    /**
     * Shown when the caller passes no message, or one that ObjectUtils.isEmpty rejects.
     */
    private static final String DEFAULT_LOADING_TEXT = "加载中...";

    /**
     * Set by initPresenter() before initView(), so initView() and loadData() can use it; it may be
     * null.
     */
    protected P presenter;
    /**
     * Set before anything else in onCreate, so every later step can use it.
     */
    protected Context mContext;

    /**
     * Title bar views (of the bar in use).
     */
    protected View ll_base_title_left;
    protected View ll_base_title_right;
    protected TextView tv_base_title_right_group;

    /**
     * May stay null when the screen's own layout has no rl_base_title_bar and no
     * ll_base_title_left with a parent view.
     */
    private View titleBar;
    /**
     * Holds the receiver only when it was actually registered, so onDestroy unregisters only in
     * that case.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Built on the first showLoadingDialog call and reused afterwards.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Paired with removeActivity in onDestroy.
        ActivityManager.getAppInstance().addActivity(this);
        setContentView(R.layout.activity_base);
        ViewGroup content = findViewById(R.id.fl_base_content);
        // The screen's layout goes into fl_base_content, attached at once, so the title-bar search
        // below can find its views.
        getLayoutInflater().inflate(getContentLayout(), content, true);
        initTitleBar(content);
        // Created before initView() and loadData(), which may rely on it.
        presenter = initPresenter();
        BroadcastReceiver receiver = initBroadcastReceiver();
        IntentFilter filter = initIntentFilter();
        // A receiver is registered only when both hooks return non-null; if either is null,
        // nothing is registered and no broadcast arrives.
        if (receiver != null && filter != null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
            broadcastReceiver = receiver;
        }
        initView();
        loadData();
    }

    private void initTitleBar(ViewGroup content) {
        View baseBar = findViewById(R.id.rl_base_title_bar);
        // Views of fragments placed by the layout (<fragment> tags) are not the screen's own.
        List<View> fragmentViews = new ArrayList<>();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null) {
                fragmentViews.add(fragment.getView());
            }
        }
        // Any one of the three ids in the screen's own views counts as a layout that carries its
        // own bar.
        boolean ownBar = findOwnView(content, R.id.ll_base_title_left, fragmentViews) != null
                || findOwnView(content, R.id.img_base_title_back, fragmentViews) != null
                || findOwnView(content, R.id.tv_base_title_content, fragmentViews) != null;
        View barViews;
        if (ownBar) {
            ((ViewGroup) baseBar.getParent()).removeView(baseBar);
            barViews = content;
            titleBar = findOwnView(content, R.id.rl_base_title_bar, fragmentViews);
        } else {
            barViews = baseBar;
            titleBar = baseBar;
        }
        String title = getTitleText();
        // Only the base bar is hidden for a null title; a layout's own bar stays visible and keeps
        // its text.
        if (!ownBar && title == null) {
            baseBar.setVisibility(View.GONE);
        }
        TextView tvTitle = (TextView) findOwnView(barViews, R.id.tv_base_title_content, fragmentViews);
        // A null title leaves whatever text the layout's title view already has.
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
        ll_base_title_left = findOwnView(barViews, R.id.ll_base_title_left, fragmentViews);
        ll_base_title_right = findOwnView(barViews, R.id.ll_base_title_right, fragmentViews);
        tv_base_title_right_group = (TextView) findOwnView(barViews, R.id.tv_base_title_right_group, fragmentViews);
        // Fallback: treat the parent of the back area as the bar when no rl_base_title_bar was
        // found.
        if (titleBar == null && ll_base_title_left != null && ll_base_title_left.getParent() instanceof View) {
            titleBar = (View) ll_base_title_left.getParent();
        }
        if (ll_base_title_left != null) {
            // The back area of whichever bar is in use closes the screen.
            ll_base_title_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * findViewById that does not look inside the given fragment views.
     */
    private static View findOwnView(View view, int id, List<View> fragmentViews) {
        // A fragment's root is skipped along with its whole subtree. The search is depth-first:
        // the view itself is checked, then its children in order, and the first match wins.
        if (fragmentViews.contains(view)) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findOwnView(group.getChildAt(i), id, fragmentViews);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The title bar in use (the base bar, or the one the screen's layout carries; may be null).
     */
    View getTitleBarView() {
        return titleBar;
    }

    /**
     * The screen's layout, placed under the title bar.
     */
    protected abstract int getContentLayout();

    /**
     * Title shown in the bar; null hides the base bar.
     */
    protected abstract String getTitleText();

    /**
     * May return null, as screens without a presenter do.
     */
    protected abstract P initPresenter();

    protected abstract void initView();

    /**
     * Loads the screen's data (after initView()); nothing by default.
     */
    protected void loadData() {
    }

    /**
     * The local broadcasts the screen receives (with initIntentFilter()); none by default.
     */
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    /**
     * Must be non-null together with initBroadcastReceiver() for anything to be registered.
     */
    protected IntentFilter initIntentFilter() {
        return null;
    }

    /**
     * A request answered "not logged in"; nothing more by default.
     */
    @Override
    public void unLogin() {
    }

    @Override
    public void onClick(View v) {
    }

    public void showLoadingDialog() {
        // Uses the default text and lets the user cancel with back.
        showLoadingDialog(null, true);
    }

    public void showLoadingDialog(String msg, boolean cancelable) {
        // A dialog shown on a finishing screen could outlive its window, so nothing is shown.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // Built once; later calls only change the text and the cancelable flag.
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.dialog_base_loading);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        TextView tvMsg = loadingDialog.findViewById(R.id.tv_base_loading);
        tvMsg.setText(ObjectUtils.isEmpty(msg) ? DEFAULT_LOADING_TEXT : msg);
        loadingDialog.setCancelable(cancelable);
        // Avoids a second show() when the dialog is already up, so repeated calls just update it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Off the main thread, the same call is re-posted to the UI thread and this one returns;
        // only the main thread touches the dialog.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                }
            });
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Opens the soft keyboard for the focused view.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // With no focused view there is nothing to type into, so no keyboard is requested.
        if (imm != null && focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = getCurrentFocus();
        // With nothing focused, the decor view's token is used, so the keyboard is still hidden.
        IBinder token = focus != null ? focus.getWindowToken() : getWindow().getDecorView().getWindowToken();
        imm.hideSoftInputFromWindow(token, 0);
    }

    /**
     * Swipe-to-go-back is not implemented; nothing happens.
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        // Dismissed here so the dialog does not outlive the destroyed window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ActivityManager.getAppInstance().removeActivity(this);
        // Only a BasePresenterImpl is detached; a null presenter or another kind is left alone.
        if (presenter instanceof BasePresenterImpl) {
            ((BasePresenterImpl<?>) presenter).detachView();
        }
        // super.onDestroy() runs last, after this class's teardown.
        super.onDestroy();
    }
}
