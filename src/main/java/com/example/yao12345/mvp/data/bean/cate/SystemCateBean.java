/*
 * Models a three-level category tree. Each level holds an id and a name, and the top two levels
 * nest their children in child_list. Each selection flag is an independent boolean on its own
 * object. Setting one level's is_choose does not touch its parent, its children or its siblings,
 * so a caller that wants a single choice must clear the others itself. child_list has no setter
 * and no default, so it is null on a fresh instance.
 */
package com.example.yao12345.mvp.data.bean.cate;

import java.util.List;

/**
 * Platform category tree, three levels: SystemCateBean > FCateBean > SCateBean. is_choose and is_show
 * are local selection state.
 */
public class SystemCateBean {
    private String id;
    private String name;
    private String image;
    /**
     * Local selection state, false until a caller sets it.
     */
    private boolean is_choose;
    private List<FCateBean> child_list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public boolean isIs_choose() {
        return is_choose;
    }

    public void setIs_choose(boolean is_choose) {
        this.is_choose = is_choose;
    }

    public List<FCateBean> getChild_list() {
        return child_list;
    }

    /**
     * Static, so it can be created or referenced without a SystemCateBean instance.
     */
    public static class FCateBean {
        private String id;
        private String name;
        private boolean is_choose;
        /**
         * A local flag held only on the middle level, with both a getter and a setter. It defaults
         * to false.
         */
        private boolean is_show;
        private List<SCateBean> child_list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setIs_choose(boolean is_choose) {
            this.is_choose = is_choose;
        }

        public boolean isIs_show() {
            return is_show;
        }

        public void setIs_show(boolean is_show) {
            this.is_show = is_show;
        }

        public List<SCateBean> getChild_list() {
            return child_list;
        }

        /**
         * The leaf level. It has an image but no child_list, which ends the tree at three levels.
         * It is referenced as SystemCateBean.FCateBean.SCateBean.
         */
        public static class SCateBean {
            private String id;
            private String name;
            private String image;
            private boolean is_choose;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public boolean isIs_choose() {
                return is_choose;
            }

            public void setIs_choose(boolean is_choose) {
                this.is_choose = is_choose;
            }
        }
    }
}
