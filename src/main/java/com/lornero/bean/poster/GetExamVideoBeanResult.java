package com.lornero.bean.poster;

import com.lornero.bean.BaseBean;

// Reply to examvideo/getExamVideo.json; the app does not read it.
public class GetExamVideoBeanResult extends BaseBean {
}
