// Stand-in for MagicIndicator: SimplePagerTitleView, a centred one-line TextView that switches
// between its normal and selected colours.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Unlike the library's view, this stub sets no end ellipsis and gives no content bounds for
 * measuring indicators.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {

    private int mSelectedColor;
    private int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        setTextColor(normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeSelected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }
}
