// Stand-in for GalleryFinal (photo picker library not served by any registry): there is no gallery screen, so a
// run queues the paths the user "picks" with queuePhotos; the next open answers with them on the main thread.
// A multi pick keeps the photos already selected and adds the queued ones up to the max size; a single pick
// returns the first queued photo. With nothing queued the pick fails as a cancelled one would.
package cn.finalteam.galleryfinal;

import android.os.Handler;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {

    private static final List<String> queued = new ArrayList<>();
    private static CoreConfig coreConfig;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /** Photos the next open returns, as if picked by the user. */
    public static synchronized void queuePhotos(List<String> paths) {
        queued.addAll(paths);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        List<String> paths = takeQueued();
        ArrayList<PhotoInfo> result = null;
        if (!paths.isEmpty()) {
            result = new ArrayList<>(config.selected);
            for (String path : paths) {
                if (result.size() < config.mutiSelectMaxSize && !contains(result, path)) {
                    result.add(new PhotoInfo(path));
                }
            }
        }
        answer(requestCode, result, callback);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        List<String> paths = takeQueued();
        ArrayList<PhotoInfo> result = null;
        if (!paths.isEmpty()) {
            result = new ArrayList<>();
            result.add(new PhotoInfo(paths.get(0)));
        }
        answer(requestCode, result, callback);
    }

    private static synchronized List<String> takeQueued() {
        List<String> paths = new ArrayList<>(queued);
        queued.clear();
        return paths;
    }

    private static boolean contains(List<PhotoInfo> photos, String path) {
        for (PhotoInfo photo : photos) {
            if (photo.getPhotoPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    private static void answer(final int requestCode, final ArrayList<PhotoInfo> result,
                               final OnHanlderResultCallback callback) {
        new Handler(coreConfig.context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onHanlderSuccess(requestCode, result);
                } else {
                    callback.onHanlderFailure(requestCode, "No photo picked");
                }
            }
        });
    }
}
