/*
 * Collects a search word and opens the results screen for it. The word can come from the text
 * field, by the keyboard's search key or the tv_search button, or from a tapped hot word or past
 * search. Every path goes through search(), which trims the word and refuses blank input. Hot
 * words and history are requested in loadData and filled in by the two success callbacks, and
 * history is asked for again whenever the screen restarts.
 */
package com.example.yao12345.mvp.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchHotModel;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.example.yao12345.mvp.presenter.contact.SearchContact;
import com.example.yao12345.mvp.presenter.presenter.SearchPresenter;
import com.example.yao12345.mvp.ui.adapter.search.SearchHotTagAdapter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;

import java.util.List;

/**
 * 商品搜索: the search input (filled with the word passed in), the user's search history and the
 * hot words (mall/shop_search_list, mall/hot_title_list). A word is searched in
 * SearchResultActivity; an empty word is refused.
 */
public class SearchIndexActivity extends BaseActivity<SearchContact.presenter> implements SearchContact.view {

    private EditText et_search;
    private TextView tv_history_title;
    private SearchHotTagAdapter mHotAdapter;
    private BaseQuickAdapter<SearchRecordModel, BaseViewHolder> mHistoryAdapter;

    public static void start(Context context, String search) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, SearchIndexActivity.class);
            intent.putExtra("search", search);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search_index;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected SearchContact.presenter initPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void initView() {
        et_search = findViewById(R.id.et_search);
        tv_history_title = findViewById(R.id.tv_history_title);
        // A missing extra gives null, which the TextView shows as an empty field.
        et_search.setText(getIntent().getStringExtra("search"));
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; returning false for any other action
            // leaves it to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(et_search.getText().toString());
                return true;
            }
            return false;
        });
        // Both clicks arrive in onClick below.
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        mHotAdapter = new SearchHotTagAdapter();
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A hot word is searched at once and is not copied into the text field.
                search(mHotAdapter.getItem(position).getKeyword());
            }
        });
        initTags(findViewById(R.id.rv_hot), mHotAdapter);

        // History tags reuse the hot-tag item layout, so both grids look alike.
        mHistoryAdapter = new BaseQuickAdapter<SearchRecordModel, BaseViewHolder>(R.layout.item_search_hot_tag) {
            @Override
            protected void convert(BaseViewHolder helper, SearchRecordModel item) {
                helper.setText(R.id.tv_tag, item.getContent());
            }
        };
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                search(mHistoryAdapter.getItem(position).getContent());
            }
        });
        initTags(findViewById(R.id.rv_history), mHistoryAdapter);
    }

    private void initTags(RecyclerView recyclerView, BaseQuickAdapter adapter) {
        // Three tags per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The two requests are independent; each list appears when its own callback runs.
        presenter.getSearchHotList();
        presenter.getSearchHistoryList();
    }

    /**
     * Back from the results, the history shows the word just searched.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.getSearchHistoryList();
    }

    private void search(String word) {
        // Null becomes empty and surrounding spaces are dropped. "  感冒药 " is searched as "感冒药",
        // while "   " becomes empty and only shows the toast.
        String search = word == null ? "" : word.trim();
        if (ObjectUtils.isEmpty(search)) {
            ToastUtil.showShort("请输入搜索内容");
            return;
        }
        // The trimmed word is what the results screen uses as both its title and its search term.
        SearchResultActivity.start(mContext, search);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            search(et_search.getText().toString());
        } else if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    public void getSearchHotListSuccess(List<SearchHotModel> hots) {
        mHotAdapter.setNewData(hots);
    }

    @Override
    public void getSearchHistoryListSuccess(List<SearchRecordModel> records) {
        // The heading is hidden when the history is null or empty, so no title stands over an
        // empty grid.
        tv_history_title.setVisibility(ObjectUtils.isNotEmpty(records) ? View.VISIBLE : View.GONE);
        mHistoryAdapter.setNewData(records);
    }
}
