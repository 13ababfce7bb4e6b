// Stand-in for GalleryFinal's ThemeConfig (photo picker library not served by any registry): the picker's colours.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static final ThemeConfig TEAL = new Builder().setTitleBarBgColor(0xFF009688).build();
    public static final ThemeConfig DARK = new Builder().setTitleBarBgColor(0xFF38424B).build();

    private final int titleBarBgColor;

    private ThemeConfig(Builder builder) {
        titleBarBgColor = builder.titleBarBgColor;
    }

    public int getTitleBarBgColor() {
        return titleBarBgColor;
    }

    public static class Builder {
        private int titleBarBgColor;

        public Builder setTitleBarBgColor(int color) {
            titleBarBgColor = color;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
