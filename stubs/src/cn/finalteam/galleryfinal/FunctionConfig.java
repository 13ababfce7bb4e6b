// Stand-in for GalleryFinal's FunctionConfig (photo picker library not served by any registry): how many photos a
// multi pick may return and which are already picked. Camera/edit/crop/rotate/preview are screen options of the
// real picker, which has no screen here.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FunctionConfig {

    final int mutiSelectMaxSize;
    final List<PhotoInfo> selected;

    private FunctionConfig(Builder builder) {
        mutiSelectMaxSize = builder.mutiSelectMaxSize;
        selected = builder.selected;
    }

    public static class Builder {
        private int mutiSelectMaxSize = 9;
        private final List<PhotoInfo> selected = new ArrayList<>();

        public Builder setMutiSelectMaxSize(int maxSize) {
            mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setSelected(Collection<PhotoInfo> photos) {
            selected.clear();
            if (photos != null) {
                selected.addAll(photos);
            }
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setCropSquare(boolean square) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
