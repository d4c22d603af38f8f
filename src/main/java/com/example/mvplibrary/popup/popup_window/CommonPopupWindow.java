package com.example.mvplibrary.popup.popup_window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A focusable popup window over a given view: a tap outside it or the back key closes it. Built
 * with CommonPopupWindow.Builder.
 */
public class CommonPopupWindow extends PopupWindow {

    private CommonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * Called once when the window is created, with its content view, to bind the child views.
     */
    public interface ViewInterface {
        void getChildView(View view);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private ViewInterface viewInterface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Sizes in px, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT (the default).
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public CommonPopupWindow create() {
            View content = view != null ? view : new View(context);
            CommonPopupWindow window = new CommonPopupWindow(content, width, height);
            if (viewInterface != null) {
                viewInterface.getChildView(content);
            }
            return window;
        }
    }
}
