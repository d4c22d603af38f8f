package com.example.mvplibrary.popup.popup_window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup window with a transparent background, meant to drop down below an anchor (filters,
 * quick menus). By default it is as wide as the screen and fills the space below the anchor, so
 * the layout can use its own see-through area to close it. A tap outside or the back key closes it.
 */
public class TransparentPopupWindow extends PopupWindow {

    private final boolean fillBelowAnchor;

    private TransparentPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        fillBelowAnchor = height == ViewGroup.LayoutParams.MATCH_PARENT;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * With a match-parent height the window ends at the bottom of the visible screen instead of
     * covering the anchor.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (fillBelowAnchor) {
            Rect visibleFrame = new Rect();
            anchor.getWindowVisibleDisplayFrame(visibleFrame);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int below = visibleFrame.bottom - (location[1] + anchor.getHeight());
            if (below > 0) {
                setHeight(below);
            }
        }
        super.showAsDropDown(anchor);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        private int height = ViewGroup.LayoutParams.MATCH_PARENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Sizes in px, or ViewGroup.LayoutParams.MATCH_PARENT (the default) / WRAP_CONTENT.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public TransparentPopupWindow create() {
            return new TransparentPopupWindow(view != null ? view : new View(context), width, height);
        }
    }
}
