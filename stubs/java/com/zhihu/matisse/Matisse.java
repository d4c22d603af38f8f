// Stand-in for Matisse: Matisse, entry of the image picker. The selection opens the system picker
// (ACTION_GET_CONTENT) and/or the camera for a result; obtainPathResult turns the returned items
// into local file paths (picked content is copied into the app's cache).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    static Context appContext;
    static String pendingCapturePath;

    private final WeakReference<Activity> mContext;
    private final WeakReference<Fragment> mFragment;

    private Matisse(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return mContext.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }

    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        if (uris.isEmpty() && pendingCapturePath != null && new File(pendingCapturePath).length() > 0) {
            paths.add(pendingCapturePath);
        }
        // Clearing the capture path here means a second call on the same result loses a camera
        // photo. The library reads the paths from the Intent's extras, so it gives the same list
        // on every call.
        pendingCapturePath = null;
        for (Uri uri : uris) {
            // Picked content comes back as a path to a fresh copy under the app cache, not to the
            // original file, and null results are skipped.
            String path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String copyToCache(Uri uri) {
        if (appContext == null) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File dir = new File(appContext.getCacheDir(), "matisse");
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
