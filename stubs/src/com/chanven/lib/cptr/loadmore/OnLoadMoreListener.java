// Stand-in for the cptr pull-to-refresh library's OnLoadMoreListener (not served by any registry).
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
