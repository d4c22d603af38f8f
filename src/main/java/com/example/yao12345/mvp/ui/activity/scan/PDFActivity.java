/*
 * Downloads a PDF through the presenter and, once the file is on disk, renders every page to a
 * bitmap as wide as the screen and stacks them in a vertical layout. loadData starts the download
 * under a loading dialog. Progress updates the status text, and success replaces any earlier
 * pages. A failure in the download or in reading the file ends in showError, which closes the
 * dialog. Leaving the screen cancels the download.
 */
package com.example.yao12345.mvp.ui.activity.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.welbetix.public_library.mvp.presenter.contact.DownloadContract;
import com.welbetix.public_library.mvp.presenter.presenter.DownloadPDFPresenter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;

import java.io.File;
import java.io.IOException;

/**
 * Shows a PDF invoice: DownloadPDFPresenter downloads the file at the given url, then each page is
 * drawn (PdfRenderer) into an image, one under the other.
 */
public class PDFActivity extends BaseActivity<DownloadContract.presenter> implements DownloadContract.view {

    private TextView tv_pdf_state;
    private LinearLayout ll_pdf_pages;

    public static void start(Context context, String url) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, PDFActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pdf;
    }

    @Override
    protected String getTitleText() {
        return "电子发票";
    }

    @Override
    protected DownloadContract.presenter initPresenter() {
        return new DownloadPDFPresenter(this);
    }

    @Override
    protected void initView() {
        tv_pdf_state = findViewById(R.id.tv_pdf_state);
        ll_pdf_pages = findViewById(R.id.ll_pdf_pages);
    }

    @Override
    protected void loadData() {
        showLoadingDialog();
        presenter.downFile(getIntent().getStringExtra("url"));
    }

    @Override
    public void setMax(long total) {
    }

    /** Called on the download's thread. */
    @Override
    public void downLoading(final int progress) {
        // Views may only be touched on the main thread, so the percentage is posted there; a
        // progress of 42 shows 下载中 42%.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_pdf_state.setText("下载中 " + progress + "%");
            }
        });
    }

    @Override
    public void downSuccess(File file) {
        // Clears pages left by an earlier call, so a second success does not append a second copy.
        ll_pdf_pages.removeAllViews();
        int width = getResources().getDisplayMetrics().widthPixels;
        // The descriptor and the renderer are both closed when this block ends, whether it
        // finishes or throws.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows only one open page at a time, so each page is closed by its
                // own try block before the next one opens.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The bitmap keeps the page's aspect ratio at screen width. A 595 by 842 page
                    // on a 1080-pixel screen gives 1080 * 842 / 595 = 1528 pixels high. The
                    // Math.max guards stop a zero page width from dividing by zero and keep the
                    // height at least 1.
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth())),
                            Bitmap.Config.ARGB_8888);
                    // A new bitmap is transparent and render draws only the page content, so the
                    // bitmap is filled white first to look like paper.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(this);
                    // Lets the view take its height from the bitmap's ratio when the layout scales
                    // it to the width.
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    ll_pdf_pages.addView(image);
                }
            }
            tv_pdf_state.setText("共" + renderer.getPageCount() + "页");
        } catch (IOException | RuntimeException e) {
            // A malformed or unreadable file throws inside the block and lands here; showError
            // shows its own fixed text, not this message.
            showError("无法打开该文件");
        }
    }

    /** Called on the download's thread when writing the file fails, on the main thread otherwise. */
    @Override
    public void showError(final String msg) {
        // Runs on the main thread whichever thread calls it, and closes the loading dialog opened
        // in loadData.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                tv_pdf_state.setText("发票加载失败");
                ToastUtil.showShort("发票加载失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Asks the presenter to cancel its download before the base class tears the screen down.
        presenter.cancelDownFile();
        super.onDestroy();
    }
}
