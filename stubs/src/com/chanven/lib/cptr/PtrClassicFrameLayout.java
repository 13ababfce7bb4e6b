// Stand-in for the cptr pull-to-refresh library's PtrClassicFrameLayout (not served by any registry): the real one
// adds the classic arrow/time header; here it is the plain frame.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
