/*
 * Backs a photo grid made of the picked files plus a trailing add cell, limited to maxImageSize
 * cells. getCount, getItemViewType and getItem agree on layout: the add cell sits at position
 * data.size() and disappears once the photos reach the cap. getView inflates either an add cell or
 * a photo cell and reports taps to ChooseCallBack as choose, reset or delete, each with the
 * position and the caller's tag. mOperation switches editing on or off for every cell.
 */
package com.example.yao12345.mvp.ui.adapter.trading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.mvplibrary.adapter.BaseListAdapter;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;
import com.zhongjh.common.entity.LocalFile;

public class TradingAreaGridPhotoAdapter extends BaseListAdapter<LocalFile> {

    /**
     * Cap on visible cells, 3 by default. It bounds both the number of photos shown and whether
     * the add cell appears.
     */
    int maxImageSize = 3;

    /**
     * 设置最大的图片个数，超过这个个数，不再显示添加按钮
     */
    public void setMaxImageSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    // 是否显示添加按钮
    private boolean isShowAdd = true;
    /**
     * Values returned by getItemViewType: 0 for the add cell and 1 for a photo cell.
     */
    private final static int TYPE_SHOW_ADD = 0, TYPE_NO_SHOW_ADD = 1;
    /**
     * Passed back unchanged in every callback, so one callback shared by several grids can tell
     * which grid fired.
     */
    private int tag = 0;

    /**
     * When false, cells stay visible but cannot be tapped, and photo cells hide their delete
     * button.
     */
    private boolean mOperation = true;

    /**
     * 添加按钮使用的布局，为0时使用默认布局
     */
    private int noImgResource;

    public TradingAreaGridPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }


    public void setOperation(boolean operation) {
        this.mOperation = operation;
    }

    private ChooseCallBack mCallBack;

    public void setCallBack(ChooseCallBack callBack) {
        this.mCallBack = callBack;
    }

    public void setNoImgResource(int resource) {
        noImgResource = resource;
    }

    @Override
    public int getCount() {
        // 当没有照片的情况下，只有一个添加按钮，所有也返回为1
        if (isShowAdd) {
            // Example with a cap of 3. No photos gives 1 cell, just the add cell. Two photos give
            // 3 cells, two photos plus the add cell. Three or more give 3 cells with no add cell,
            // so photos past the cap are not shown.
            if (null == data || data.isEmpty()) {
                return 1;
            } else if (data.size() >= maxImageSize) {
                return maxImageSize;
            } else {
                return data.size() + 1;
            }
        } else {
            if (data.size() >= maxImageSize) {
                return maxImageSize;
            } else {
                return data.size() + 1;
            }
        }
    }

    @Override
    public LocalFile getItem(int position) {
        if (isShowAdd) {
            // The add cell's position maps to null, so callers must check for null before using
            // the result.
            if (position == data.size()) {
                return null;
            }
            return data.get(position);
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot be used to tell items apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types give the list separate recycling pools, so an add view is never handed
        // back for a photo cell.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAdd) {
            if (null == data || data.isEmpty()) {
                return 0;
            }
            // When photos exist, only the position right after the last photo is the add cell.
            return position == data.size() ? 0 : 1;
        }
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_SHOW_ADD) {
            // A non-zero custom resource replaces the default add layout. The add cell is inflated
            // fresh on every call instead of reusing convertView.
            if (noImgResource != 0) {
                convertView = LayoutInflater.from(context).inflate(noImgResource, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_trading_area_grid_photo, parent, false);
            }
            // Only photo cells keep a ViewHolder in their tag, so the add cell's tag is cleared.
            convertView.setTag(null);
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.choose(position, tag);
                    }
                }
            });

            // With editing off, the add cell ignores taps and choose is never reported.
            if (mOperation) {
                convertView.setClickable(true);
            } else {
                convertView.setClickable(false);
            }

        } else {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_public_upload, null);
                holder = new ViewHolder();
                holder.mIvChoose = (ImageView) convertView.findViewById(R.id.mIvChoose);
                holder.fl_del = (FrameLayout) convertView.findViewById(R.id.fl_del);// 删除按钮
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The photo is read straight from data; photo cells always have a position below
            // data.size().
            LocalFile localFile = data.get(position);

            GlideImgManager.glideLoader(context, localFile.getPath(), holder.mIvChoose);

            // Listeners are reattached on each bind because a recycled holder may now be showing a
            // different position.
            holder.mIvChoose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.reset(position, tag);
                    }
                }
            });
            holder.fl_del.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.delete(position, tag);
                    }
                }
            });

            // Editing on shows the delete button and enables taps on the photo and on the delete
            // button; editing off hides the delete button and disables both.
            if (mOperation) {
                holder.fl_del.setVisibility(View.VISIBLE);
                holder.mIvChoose.setClickable(true);
                holder.fl_del.setClickable(true);
            } else {
                holder.fl_del.setVisibility(View.GONE);
                holder.mIvChoose.setClickable(false);
                holder.fl_del.setClickable(false);
            }
        }
        return convertView;
    }

    class ViewHolder {
        ImageView mIvChoose;
        FrameLayout fl_del;
    }

    /**
     * choose comes from the add cell, reset from tapping a photo and delete from its delete
     * button. All three receive the cell position and the adapter's tag.
     */
    public interface ChooseCallBack {
        void choose(int position, int tag);

        void reset(int position, int tag);

        void delete(int position, int tag);
    }
}
