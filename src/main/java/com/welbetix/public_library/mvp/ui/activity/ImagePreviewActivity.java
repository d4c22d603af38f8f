/*
 * open packs a copy of the url list and the start index into the Intent. initView reads them back
 * and ends the screen at once when there are no urls. Otherwise it builds a ViewPager whose pages
 * are ImageViews, created as the pager asks for them and filled by Glide. The requested index is
 * clamped to the list before the pager jumps there, and a page listener keeps the counter in step
 * with swipes.
 */
package com.welbetix.public_library.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.welbetix.public_library.R;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ImageSaveUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures to swipe through, opened at one of them, with "n/total" above; a tap on a
 * picture closes the screen, a long press saves it to the gallery (ImageSaveUtil). PreviewActivity
 * and PreviewBannerActivity open it.
 */
public abstract class ImagePreviewActivity extends BaseActivity {

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    /**
     * Starts the screen only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing. The list is copied into an ArrayList because putStringArrayListExtra takes only
     * that type.
     */
    static void open(Context context, Class<?> screen, List<String> urls, int position) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, screen);
            intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
            intent.putExtra(EXTRA_POSITION, position);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_preview;
    }

    @Override
    protected String getTitleText() {
        // A null title hides BaseActivity's title bar, so the pictures fill the screen.
        return null;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter, so BaseActivity's onDestroy has nothing to detach.
        return null;
    }

    @Override
    protected void initView() {
        final List<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        final ViewPager pager = findViewById(R.id.vp_preview);
        final TextView tvIndex = findViewById(R.id.tv_preview_index);
        // Without this check an empty list would clamp the start index to 0 and show "1/0" over a
        // pager with no pages.
        if (urls == null || urls.isEmpty()) {
            finish();
            return;
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                imageView.setOnLongClickListener(v -> {
                    // position is this page's own index, captured when the page is built, so a
                    // long press saves the picture that is shown.
                    new ImageSaveUtil(ImagePreviewActivity.this).save(urls.get(position));
                    return true;
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(container).load(urls.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The object is the ImageView that instantiateItem returned; isViewFromObject
                // matches pages by that identity.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0, so position 2 of 5 urls shows "3/5".
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        // Keeps the extra inside 0..size-1. With 3 urls, an extra of 7 gives min(7, 2) = 2, shown
        // as "3/3", and an extra of -1 gives max(0, -1) = 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), urls.size() - 1));
        pager.setCurrentItem(position, false);
        // The counter is set directly here rather than left to onPageSelected for the opening
        // page.
        tvIndex.setText((position + 1) + "/" + urls.size());
    }
}
