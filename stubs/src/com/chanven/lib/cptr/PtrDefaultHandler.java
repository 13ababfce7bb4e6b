// Stand-in for the cptr pull-to-refresh library's PtrDefaultHandler (not served by any registry): a pull may start
// a refresh once the content is scrolled to its top.
package com.chanven.lib.cptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content) {
        return !content.canScrollVertically(-1);
    }
}
