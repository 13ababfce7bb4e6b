package com.lornero.bean.poster;

import com.lornero.bean.BaseBean;

// Reply to video/getVideoId.json; the app does not read it.
public class GetVideoIdBeanResult extends BaseBean {
}
