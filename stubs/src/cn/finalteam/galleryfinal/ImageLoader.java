// Stand-in for GalleryFinal's ImageLoader (photo picker library not served by any registry): how the picker shows
// a thumbnail; the app supplies it as GlideImageLoader.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
