// Stand-in for cn.qqtheme.framework's NumberPicker (wheel picker library not served by any registry): an
// OptionPicker over a range of whole numbers.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class NumberPicker extends OptionPicker {

    private int start;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int start, int end) {
        this.start = start;
        options = new String[end - start + 1];
        for (int i = 0; i < options.length; i++) {
            options[i] = String.valueOf(start + i);
        }
    }

    /** Selects the given number (call after setRange). */
    public void setSelectedItem(int number) {
        selectedIndex = number - start;
    }
}
