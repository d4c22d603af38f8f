// Stand-in for Kongzue DialogV3: BaseDialog, the base of the dialogs; holds the alignment enum.
package com.kongzue.dialog.util;

public abstract class BaseDialog {

    public enum ALIGN {
        DEFAULT, BOTTOM
    }
}
