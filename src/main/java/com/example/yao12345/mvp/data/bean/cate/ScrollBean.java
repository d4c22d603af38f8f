package com.example.yao12345.mvp.data.bean.cate;

import java.io.Serializable;

/**
 * Row of the sectioned category list in CateFragment: either a header (isHeader, header) or an item (t).
 * The public fields are read directly by the callers.
 */
public class ScrollBean {
    public boolean isHeader;
    public ScrollItemBean t;
    public String header;

    public ScrollBean(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public ScrollBean(ScrollItemBean t) {
        this.isHeader = false;
        this.t = t;
    }

    /**
     * A third-level category: id, display text, the top-level category name (type) and its image.
     * Handed to CateProductListActivity, so Serializable.
     */
    public static class ScrollItemBean implements Serializable {
        private String id;
        private String text;
        private String type;
        private String image;

        public ScrollItemBean(String id, String text, String type, String image) {
            this.id = id;
            this.text = text;
            this.type = type;
            this.image = image;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public String getImage() {
            return image;
        }
    }
}
