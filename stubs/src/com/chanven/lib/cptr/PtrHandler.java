// Stand-in for the cptr pull-to-refresh library's PtrHandler (not served by any registry).
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content);

    void onRefreshBegin(PtrFrameLayout frame);
}
