package com.example.mvplibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.mvplibrary.R;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;

/**
 * Photo grid over image paths or URLs: one cell per picture (tap = reset, corner button = delete)
 * followed by an add cell (tap = choose) while fewer than maxImageSize pictures are shown. Every
 * callback also passes the tag, so one ChooseCallBack can serve several grids.
 */
public class GridPhotoAdapter extends BaseListAdapter<String> {

    private static final int TYPE_ADD = 0, TYPE_PHOTO = 1;

    private int maxImageSize = 3;
    private int tag = 0;
    /**
     * Layout of the add cell; 0 uses item_grid_photo_add.
     */
    private int noImgResource;
    private ChooseCallBack mCallBack;

    public GridPhotoAdapter(Context context) {
        super(context);
    }

    /**
     * The add cell is no longer shown once this many pictures are in the list.
     */
    public void setMaxImageSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    public void setNoImgResource(int noImgResource) {
        this.noImgResource = noImgResource;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setCallBack(ChooseCallBack callBack) {
        this.mCallBack = callBack;
    }

    private int photoCount() {
        int size = data == null ? 0 : data.size();
        return Math.min(size, maxImageSize);
    }

    @Override
    public int getCount() {
        int photos = photoCount();
        return photos < maxImageSize ? photos + 1 : photos;
    }

    @Override
    public String getItem(int position) {
        return position < photoCount() ? data.get(position) : null;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < photoCount() ? TYPE_PHOTO : TYPE_ADD;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_ADD) {
            if (convertView == null) {
                int layout = noImgResource != 0 ? noImgResource : R.layout.item_grid_photo_add;
                convertView = getInflater().inflate(layout, parent, false);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.choose(position, tag);
                    }
                }
            });
            return convertView;
        }
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_grid_photo, parent, false);
        }
        ImageView ivPhoto = convertView.findViewById(R.id.iv_grid_photo);
        View del = convertView.findViewById(R.id.fl_grid_photo_del);
        GlideImgManager.glideLoader(context, data.get(position), ivPhoto);
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.reset(position, tag);
                }
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.delete(position, tag);
                }
            }
        });
        return convertView;
    }

    public interface ChooseCallBack {
        /**
         * The add cell was tapped.
         */
        void choose(int position, int tag);

        /**
         * A picture was tapped (replace it).
         */
        void reset(int position, int tag);

        /**
         * The delete button of a picture was tapped.
         */
        void delete(int position, int tag);
    }
}
