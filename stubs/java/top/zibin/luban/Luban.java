// Stand-in for Luban: image compression. launch() works on a background thread: each loaded file
// that passes the filter and is larger than ignoreBy KB is decoded with a sample size that keeps
// its long side near 1280 px, turned upright from its EXIF orientation and saved as JPEG (quality
// 60) into the target dir (default: cache dir); other files are passed back unchanged. Callbacks
// run on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {

    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreBy = 100;
    private String targetDir;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public Luban ignoreBy(int size) {
        this.ignoreBy = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each file gets its own thread, so results may arrive in any order; the library compresses
     * loaded files one after another in load order.
     */
    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        for (final String path : paths) {
            main.post(() -> {
                if (listener != null) {
                    listener.onStart();
                }
            });
            new Thread(() -> {
                try {
                    final File result = compress(path);
                    main.post(() -> {
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    main.post(() -> {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    });
                }
            }, "Luban").start();
        }
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int sample = 1;
        // The sample doubles while the long side divided by twice the sample stays at least 1280:
        // 4000×3000 gives 2 (decoded 2000×1500), 2000×1500 gives 1; the library derives its sample
        // size by a different rule that depends on the aspect ratio.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        int degrees = rotation(path);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    private static int rotation(String path) {
        int orientation;
        try {
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return 0;
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
