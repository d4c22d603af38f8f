package com.example.yao12345;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.T;

import java.lang.reflect.Field;

/**
 * What the screen tests read off the views: a list's rows and their count, a view's text, and the
 * text of the app's last toast.
 */
public final class TestViews {

    private TestViews() {
    }

    /** The row view at this adapter position once the list has laid it out, or null while it is not there. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The number of items in the list's adapter (0 before it has one). */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the app's last toast (ToastUtil and T show it in one reused TextView); "" before any. */
    public static String toast() {
        try {
            Field field = T.class.getDeclaredField("messageTextView");
            field.setAccessible(true);
            TextView view = (TextView) field.get(null);
            return view == null ? "" : view.getText().toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
