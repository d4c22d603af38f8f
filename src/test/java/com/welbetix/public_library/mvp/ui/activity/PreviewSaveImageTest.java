/*
 * Opens PreviewActivity with one URL, long-presses the shown page and reads the toast that
 * follows. A picture the server serves must end with a JPEG insert into the external images
 * collection. A missing file must end with the failure toast and no insert at all.
 */
package com.welbetix.public_library.mvp.ui.activity;

import static com.example.yao12345.TestViews.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.ui.activity.scan.PDFActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Saving a previewed picture (a long press in PreviewActivity, as an order's invoice photo opens it):
 * the picture the server serves lands in the gallery; one it does not have is reported unsaved.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewSaveImageTest extends ServerTestBase {

    /**
     * Passes the URL as the one-element "urls" list extra. It returns the toast once one with the
     * expected prefix appears, because saving runs asynchronously and an earlier read would miss
     * it.
     */
    private static String saveByLongPress(String url) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(Collections.singletonList(url)));
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // The ViewPager's first child is the page of the only URL.
        View picture = ((ViewPager) screen.findViewById(R.id.vp_preview)).getChildAt(0);
        picture.performLongClick();
        idleUntil(() -> toast().startsWith("保存"));
        return toast();
    }

    @Test
    public void aLongPressSavesThePictureToTheGallery() throws Exception {
        assertEquals("保存成功", saveByLongPress(PDFActivityTest.invoiceUrl(1)));
        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
        // The newest insert is the one the save made.
        ShadowContentResolver.InsertStatement saved = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("image/jpeg", saved.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    @Test
    public void aPictureTheServerDoesNotHaveIsReportedUnsaved() throws Exception {
        assertEquals("保存失败", saveByLongPress(server.baseUrl() + "files/no-such-picture.jpg"));
        // A failed save must leave no insert in the content resolver.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().isEmpty());
    }
}
