/*
 * Checks that the App made from the manifest starts and is wired up.
 */
package com.example.yao12345;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.yao12345.mvp.ui.activity.App;
import com.welbetix.public_library.model.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ServerTestBase {

    @Test
    public void appFromManifestStartsAndPointsApiAtTheSetting() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        // A round trip through SPUtils shows that its storage works once the app exists.
        SPUtils.putString("k", "v");
        assertEquals("v", SPUtils.getString("k"));
        // Api reads its base url from the property that ServerTestBase set before the app was
        // made.
        assertEquals(server.baseUrl(), Api.getBaseUrl());
    }
}
