// Stand-in for MagicIndicator: IPagerIndicator, the mark drawn under the tab titles; it gets the
// titles' bounds and follows the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
