/*
 * Adds an input filter to an EditText that removes whitespace from each edit before it is
 * committed. Character.isWhitespace is used, so tabs and line breaks are removed as well as
 * spaces. The filter is appended after the field's existing filters, so those filters still run.
 */
package com.example.mvplibrary.utils.view_and_string_utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input filters for edit texts.
 */
public class FiltersUtils {

    private FiltersUtils() {
    }

    /**
     * Spaces typed or pasted into the field are dropped. The field's other filters (such as
     * maxLength) stay.
     */
    public static void noInputSpaces(EditText editText) {
        InputFilter noSpaces = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Scans first, so an edit with no whitespace costs no copying.
                boolean hasSpace = false;
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        hasSpace = true;
                        break;
                    }
                }
                if (!hasSpace) {
                    // Returning null tells the framework to accept source[start, end) unchanged.
                    return null;
                }
                // Builds the replacement without whitespace. For example, pasting "a b\tc" inserts
                // "abc".
                StringBuilder sb = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (!Character.isWhitespace(c)) {
                        sb.append(c);
                    }
                }
                return sb.toString();
            }
        };
        // Copies the current filters into a new array that is one slot longer, so the existing
        // filters are kept.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = noSpaces;
        editText.setFilters(filters);
    }
}
