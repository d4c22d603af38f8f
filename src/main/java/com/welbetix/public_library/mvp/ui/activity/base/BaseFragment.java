package com.welbetix.public_library.mvp.ui.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.welbetix.public_library.R;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;

/**
 * Base of every fragment. onCreateView inflates getContentLayout() into {@link #view}, creates the
 * presenter once (initPresenter(), may be null), calls init() and registers the local broadcast
 * receiver (initBroadcastReceiver() + initIntentFilter(), both non-null), then calls firstLoad().
 * A view created again (a pager page that comes back) loads again. Hidden tabs gate their own
 * loads (setCanLoadData); loadData() is the screen's refresh.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements View.OnClickListener, BaseView {

    protected P presenter;
    /**
     * Root view inflated from getContentLayout().
     */
    protected View view;
    protected Context mContext;

    private BroadcastReceiver broadcastReceiver;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getContentLayout(), container, false);
        if (presenter == null) {
            presenter = initPresenter();
        }
        init();
        if (broadcastReceiver == null) {
            BroadcastReceiver receiver = initBroadcastReceiver();
            IntentFilter filter = initIntentFilter();
            if (receiver != null && filter != null) {
                LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, filter);
                broadcastReceiver = receiver;
            }
        }
        loadView();
        return view;
    }

    /**
     * Each time the view is created. The list fragments also load their first page here.
     */
    void loadView() {
        firstLoad();
    }

    @Override
    public void onDestroy() {
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        if (presenter instanceof BasePresenterImpl) {
            ((BasePresenterImpl<?>) presenter).detachView();
        }
        super.onDestroy();
    }

    protected abstract int getContentLayout();

    /**
     * The fragment's presenter; null when it has none.
     */
    protected abstract P initPresenter();

    /**
     * Finds and sets up the views of {@link #view}.
     */
    protected abstract void init();

    /**
     * Runs each time the view is created.
     */
    protected abstract void firstLoad();

    protected abstract void loadData();

    protected abstract BroadcastReceiver initBroadcastReceiver();

    protected abstract IntentFilter initIntentFilter();

    @Override
    public abstract void unLogin();

    @Override
    public void onClick(View v) {
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Sets the title of the layout's title bar (tv_base_title_content), when it has one.
     */
    public void setTitleText(String title) {
        if (view == null) {
            return;
        }
        TextView tvTitle = view.findViewById(R.id.tv_base_title_content);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void showLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?>) getActivity()).showLoadingDialog();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity<?>) getActivity()).dismissLoadingDialog();
        }
    }
}
