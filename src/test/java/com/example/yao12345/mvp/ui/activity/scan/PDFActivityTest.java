package com.example.yao12345.mvp.ui.activity.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The PDF invoice screen as an order's invoice list opens it (the invoice's url): the file the server
 * serves is downloaded; a file the server does not have shows the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class PDFActivityTest extends ServerTestBase {

    /** The url of invoice `index` (0 the PDF, 1 the photo) of the completed seed order, as the server gives it. */
    public static String invoiceUrl(int index) throws IOException {
        return post("mall/order_info", loginToken("13800000002", "123456"), "order_number", "D202401020004")
                .getAsJsonObject("data").getAsJsonArray("electronic_invoice_list").get(index)
                .getAsJsonObject().get("url").getAsString();
    }

    private static PDFActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
    }

    private static String state(PDFActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_pdf_state)).getText().toString();
    }

    /**
     * The pages are drawn by android.graphics.pdf.PdfRenderer, whose native part this host
     * (Robolectric, android-all 15) lacks: the test stops at the downloaded file.
     */
    @Test
    public void theInvoiceTheServerServesIsDownloaded() throws Exception {
        String url = invoiceUrl(0);
        byte[] served;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            served = response.body().bytes();
        }
        File kept = new File(FilePathUtil.getOtherFilePath() + url.substring(url.lastIndexOf('/') + 1) + ".pdf");
        open(url);
        idleUntil(() -> kept.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(kept.toPath()));
    }

    @Test
    public void anInvoiceTheServerDoesNotHaveShowsTheFailure() {
        PDFActivity screen = open(server.baseUrl() + "files/no-such-invoice.pdf");
        idleUntil(() -> "发票加载失败".equals(state(screen)));
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.ll_pdf_pages)).getChildCount());
    }
}
