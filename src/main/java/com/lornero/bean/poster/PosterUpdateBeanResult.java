package com.lornero.bean.poster;

import com.lornero.bean.BaseBean;

// Reply to poster/update.json; the app does not read it.
public class PosterUpdateBeanResult extends BaseBean {
}
