/*
 * Starts MainActivity with a chosen installed versionName and checks the update flow against
 * user/check-version, always logged in. When the installed version is older, the dialog appears,
 * and its confirm button downloads the package and starts an APK-typed ACTION_VIEW intent. The
 * saved file must equal the bytes served at download_url. When the versions match, the check
 * completes, seen through mVersionModel being set, without a dialog. A Recorder view also drives
 * DownloadApkPresenter directly to check the size, final progress, contents and a 404 failure.
 */
package com.welbetix.public_library.mvp.version_control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.yao12345.R;
import com.example.yao12345.ServerTestBase;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.utils.InstallApkUtil;
import com.google.gson.JsonObject;
import com.welbetix.public_library.mvp.presenter.contact.DownloadContract;
import com.welbetix.public_library.mvp.presenter.presenter.DownloadApkPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update check at the app's start (MainActivity): a newer version on the server is offered in
 * VersionDialog and its package, downloaded from the URL the server gives, goes to the installer;
 * the installed version gets no offer; the download reports its size and progress, or its failure.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest extends ServerTestBase {

    /**
     * Robolectric's application, whose package manager shadow the tests edit.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() throws Exception {
        loginAs("13800000002");
    }

    /**
     * Overwrites the versionName Robolectric reports for this package, so the app compares this
     * value with the server's version.
     */
    private void installedVersion(String versionName) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    /** The version record as user/check-version answers it. */
    private static JsonObject serverVersion() throws IOException {
        // Posted without a token; the data object carries download_url.
        return post("user/check-version", null).getAsJsonObject("data");
    }

    private static byte[] served(String url) throws IOException {
        // Fetches the URL with a fresh client, closing the response through try-with-resources, to
        // get the exact bytes the app should have saved.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** The shown dialog with the version texts, or null. */
    private static Dialog versionDialog() {
        // The version dialog is the one holding tv_version_yes; other dialogs, and any already
        // dismissed, are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_version_yes) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Reads the private mVersionModel by reflection. A non-null value means the check has
     * answered, so the no-offer test can wait for it before asserting that no dialog appeared.
     * Reflection errors become an AssertionError and fail the test.
     */
    private static boolean checked(MainActivity main) {
        try {
            Field field = MainActivity.class.getDeclaredField("mVersionModel");
            field.setAccessible(true);
            return field.get(main) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageGoesToTheInstaller() throws Exception {
        installedVersion("5.5.0");
        // Grants the app permission to request package installs before it starts.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> versionDialog() != null);
        Dialog dialog = versionDialog();
        assertEquals("修复已知问题，优化体验。", ((TextView) dialog.findViewById(R.id.tv_version_content)).getText().toString());

        dialog.findViewById(R.id.tv_version_yes).performClick();
        // The download is asynchronous; peeking waits for the installer intent without consuming
        // it.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The save location is the FilePathUtil APK path plus InstallApkUtil.APK_NAME.
        File apk = new File(FilePathUtil.getApkSavePath() + InstallApkUtil.APK_NAME);
        assertArrayEquals(served(serverVersion().get("download_url").getAsString()), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void theInstalledVersionGetsNoOffer() {
        installedVersion("5.6.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> checked(main));
        assertNull(versionDialog());
    }

    /** What the download tells its view. */
    private static class Recorder implements DownloadContract.view {
        /**
         * Stays -1 until setMax is called.
         */
        long total = -1;
        final List<Integer> progress = new ArrayList<>();
        File file;
        String error;

        @Override
        public void setMax(long total) {
            this.total = total;
        }

        /**
         * Synchronized so progress calls arriving together do not corrupt the list.
         */
        @Override
        public synchronized void downLoading(int progress) {
            this.progress.add(progress);
        }

        @Override
        public void downSuccess(File file) {
            this.file = file;
        }

        @Override
        public void showError(String msg) {
            error = msg;
        }

        /**
         * No-ops, since nothing here shows a loading dialog or handles a login.
         */
        @Override
        public void dismissLoadingDialog() {
        }

        @Override
        public void unLogin() {
        }
    }

    @Test
    public void theDownloadReportsItsSizeAndProgressOrItsFailure() throws Exception {
        String url = serverVersion().get("download_url").getAsString();
        Recorder view = new Recorder();
        new DownloadApkPresenter(view).downFile(url);
        // downFile runs asynchronously; this waits until downSuccess has delivered the file.
        idleUntil(() -> view.file != null);
        byte[] bytes = served(url);
        assertEquals(bytes.length, view.total);
        // The last progress report must be 100, so the percentages end complete.
        assertEquals(100, (int) view.progress.get(view.progress.size() - 1));
        assertArrayEquals(bytes, Files.readAllBytes(view.file.toPath()));

        Recorder failing = new Recorder();
        new DownloadApkPresenter(failing).downFile(server.baseUrl() + "files/no-such-package.apk");
        idleUntil(() -> failing.error != null);
        // The error text doubles as the failure message and must contain the 404 status.
        assertTrue(failing.error, failing.error.contains("404"));
        assertNull(failing.file);
    }
}
