// Stand-in for Kongzue DialogV3: DialogSettings, the global options the app sets at start. The
// stand-in dialogs (CustomDialog) draw only the caller's layout, so these values change nothing.
package com.kongzue.dialog.util;

public final class DialogSettings {

    public enum STYLE {
        STYLE_KONGZUE
    }

    public enum THEME {
        LIGHT
    }

    public static boolean DEBUGMODE;
    public static boolean autoShowInputKeyboard;
    public static STYLE style = STYLE.STYLE_KONGZUE;
    public static THEME theme = THEME.LIGHT;

    private DialogSettings() {
    }

    public static void init() {
    }
}
