// Stand-in for GalleryFinal's CoreConfig (photo picker library not served by any registry): the context the picker
// answers on. The image loader and theme style the real picker's screen, which has no counterpart here.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {

    final Context context;

    private CoreConfig(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
        }

        /** The function config given to each open call is the one used. */
        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(context);
        }
    }
}
