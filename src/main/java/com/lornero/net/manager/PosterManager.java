/*
 * Static builders that assemble request beans for a poster check, poster field updates and a paged
 * exam video list. The six update builders share one shape: each creates a PosterUpdateBean with a
 * nested PosterBean and sets exactly one value plus the account on the nested bean. Each also puts
 * propertyName on the outer bean. Nothing is kept between calls, and each call returns new
 * objects.
 */
package com.lornero.net.manager;

import com.lornero.bean.poster.CheckIfPosterBean;
import com.lornero.bean.poster.GetExamVideoBean;
import com.lornero.bean.poster.PosterUpdateBean;

/**
 * 工人访谈录接口网络数据管理器
 */

public class PosterManager {

    /**
     * 检查海报是否正常完整数据
     */
    public static CheckIfPosterBean setCheckIfPosterBeanData (String account) {
        CheckIfPosterBean checkIfPosterBean = new CheckIfPosterBean();
        // Only the account is set on this bean.
        checkIfPosterBean.setAccount(account);
        return checkIfPosterBean;
    }

    /**
     * 工人访谈修改对应字段数据 - 1
     */
    public static PosterUpdateBean setPosterUpdateBeanData_One (boolean trainOneIsProcess, String account, String propertyName) {
        // propertyName is a separate argument and is not derived from which flag this method
        // fills. A caller must pass a name that matches that flag, because the code does not check
        // that the two agree.
        PosterUpdateBean posterUpdateBean = new PosterUpdateBean();
        PosterUpdateBean.PosterBean posterBean = new PosterUpdateBean.PosterBean();
        // Only this one flag is set. The other flags and the score keep whatever values the newly
        // constructed PosterBean holds.
        posterBean.setTrainOneIsProcess(trainOneIsProcess);
        posterBean.setAccount(account);
        posterUpdateBean.setPoster(posterBean);
        posterUpdateBean.setPropertyName(propertyName);
        return posterUpdateBean;
    }

    /**
     * 工人访谈修改对应字段数据 - 2
     */
    public static PosterUpdateBean setPosterUpdateBeanData_Two (boolean trainTwoIsProcess, String account, String propertyName) {
        PosterUpdateBean posterUpdateBean = new PosterUpdateBean();
        PosterUpdateBean.PosterBean posterBean = new PosterUpdateBean.PosterBean();
        // This builder has the same layout as the first one; only the setter for the second flag
        // differs, and the same propertyName rule applies.
        posterBean.setTrainTwoIsProcess(trainTwoIsProcess);
        posterBean.setAccount(account);
        posterUpdateBean.setPoster(posterBean);
        posterUpdateBean.setPropertyName(propertyName);
        return posterUpdateBean;
    }

    /**
     * 工人访谈修改对应字段数据 - 3
     */
    public static PosterUpdateBean setPosterUpdateBeanData_Three (boolean trainThreeIsProcess, String account, String propertyName) {
        PosterUpdateBean posterUpdateBean = new PosterUpdateBean();
        PosterUpdateBean.PosterBean posterBean = new PosterUpdateBean.PosterBean();
        // The third flag is filled here; the matching propertyName is still the caller's
        // responsibility.
        posterBean.setTrainThreeIsProcess(trainThreeIsProcess);
        posterBean.setAccount(account);
        posterUpdateBean.setPoster(posterBean);
        posterUpdateBean.setPropertyName(propertyName);
        return posterUpdateBean;
    }

    /**
     * 工人访谈修改对应字段数据 - 4
     */
    public static PosterUpdateBean setPosterUpdateBeanData_Four (boolean trainFourIsProcess, String account, String propertyName) {
        PosterUpdateBean posterUpdateBean = new PosterUpdateBean();
        PosterUpdateBean.PosterBean posterBean = new PosterUpdateBean.PosterBean();
        posterBean.setTrainFourIsProcess(trainFourIsProcess);
        posterBean.setAccount(account);
        posterUpdateBean.setPoster(posterBean);
        posterUpdateBean.setPropertyName(propertyName);
        return posterUpdateBean;
    }

    /**
     * 工人访谈修改对应字段数据 - Exam
     */
    public static PosterUpdateBean setPosterUpdateBeanData_Exam (boolean examIsProcess, String account, String propertyName) {
        PosterUpdateBean posterUpdateBean = new PosterUpdateBean();
        PosterUpdateBean.PosterBean posterBean = new PosterUpdateBean.PosterBean();
        // The exam flag follows the same single-field pattern, with the account set alongside it.
        posterBean.setExamIsProcess(examIsProcess);
        posterBean.setAccount(account);
        posterUpdateBean.setPoster(posterBean);
        posterUpdateBean.setPropertyName(propertyName);
        return posterUpdateBean;
    }

    /**
     * 工人访谈修改对应字段数据 - Score
     */
    public static PosterUpdateBean setPosterUpdateBeanData_Score (int score, String account, String propertyName) {
        PosterUpdateBean posterUpdateBean = new PosterUpdateBean();
        PosterUpdateBean.PosterBean posterBean = new PosterUpdateBean.PosterBean();
        // The score is an int taken as-is, with no range check, so a negative value or 150 is
        // stored unchanged.
        posterBean.setScore(score);
        posterBean.setAccount(account);
        posterUpdateBean.setPoster(posterBean);
        posterUpdateBean.setPropertyName(propertyName);
        return posterUpdateBean;
    }

    /**
     * 获取考试视频列表数据
     */
    public static GetExamVideoBean setGetExamVideoBean (String pageNo, String pageSize) {
        GetExamVideoBean getExamVideoBean = new GetExamVideoBean();
        // Paging values are strings passed through without parsing, as in the other paged
        // builders. They go on the nested PageBean, which is then attached to the outer bean.
        GetExamVideoBean.PageBean pageBean = new GetExamVideoBean.PageBean();
        pageBean.setPageNo(pageNo);
        pageBean.setPageSize(pageSize);
        getExamVideoBean.setPage(pageBean);
        return getExamVideoBean;
    }

}
