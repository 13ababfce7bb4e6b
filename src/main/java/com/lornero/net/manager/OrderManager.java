/*
 * Builds the request bean objects that callers use for login, registration, password and profile
 * changes, order queries and actions, evaluations, paging and location updates. Every method is
 * static and creates fresh bean instances on each call. The class keeps no state, so calls need no
 * particular order and can be repeated freely. Most methods copy their arguments onto an outer
 * bean, or onto inner OrdersBean, UserBean or PageBean objects that are then attached to the outer
 * one. Some optional arguments are skipped when they are null or, for some numeric ids and dates,
 * zero, which leaves the bean's own field value in place.
 */
package com.lornero.net.manager;

import com.lornero.bean.locationInfo.UpdatePoiBean;
import com.lornero.bean.login.ChangePasswordBean;
import com.lornero.bean.login.CheckCodeBean;
import com.lornero.bean.login.CheckCodeForChangePwdBean;
import com.lornero.bean.login.ExpressLoginBean;
import com.lornero.bean.login.LogoutBean;
import com.lornero.bean.login.PageSearchUserBean;
import com.lornero.bean.login.RegisterBean;
import com.lornero.bean.login.SendPhoneEncodedBean;
import com.lornero.bean.login.SendValidateCodeBean;
import com.lornero.bean.login.SendValidateCodeForChangePwdBean;
import com.lornero.bean.order.ByIdBean;
import com.lornero.bean.order.CalcOrderEstimatedCostBean;
import com.lornero.bean.order.CanOrderBean;
import com.lornero.bean.order.CancleBean;
import com.lornero.bean.order.ConfirmPayBean;
import com.lornero.bean.order.ConfirmPickupBean;
import com.lornero.bean.order.ConfirmReceiptOrderBean;
import com.lornero.bean.order.ConfirmSignBean;
import com.lornero.bean.order.DestoryOrderId;
import com.lornero.bean.order.DestroyBean;
import com.lornero.bean.order.EvaluateOrderBean;
import com.lornero.bean.order.FindUserInformationBean;
import com.lornero.bean.order.ModifyUserBean;
import com.lornero.bean.order.ModifyUserNewBean;
import com.lornero.bean.order.ModifyWithdrawalsPwdBean;
import com.lornero.bean.order.PageQueryAllBean;
import com.lornero.bean.order.PageQueryEvaluateDetialBean;
import com.lornero.bean.order.PageQueryHistoryAddressBean;
import com.lornero.bean.order.PageQueryIcanOrdersBean;
import com.lornero.bean.order.PageQueryNoPickiupAndSendingBean;
import com.lornero.bean.order.PageQueryRemarkDetialBean;
import com.lornero.bean.order.QueryHistoryOrderBean;
import com.lornero.bean.order.QueryOrdersDetailBean;
import com.lornero.bean.order.QueryOrdersStatusBean;
import com.lornero.bean.order.ReminderBean;
import com.lornero.bean.order.RepublishBean;
import com.lornero.bean.order.SearchOrderBean;
import com.lornero.bean.order.SendCodeBean;
import com.lornero.bean.order.SendPhoneEncodedNewBean;
import com.lornero.bean.order.SendWithdrawalsSmsCodeBean;
import com.lornero.bean.order.UpdateIsAgenteryBean;
import com.lornero.bean.order.ValidatePayBean;

import java.io.File;
import java.util.List;

/**
 * 订单管理
 */
public class OrderManager {
    /**
     * Wraps the phone number in a new SendPhoneEncodedBean with no other field set;
     * setSendPhoneEncodedBeanData below does the same for SendPhoneEncodedNewBean.
     */
    public static SendPhoneEncodedBean setSendPhoneEncodeBeanData(String phone) {
        SendPhoneEncodedBean sendPhoneEncodedBean = new SendPhoneEncodedBean();
        sendPhoneEncodedBean.setTelephone(phone);

        return sendPhoneEncodedBean;
    }

    /**
     * Splits registration data over two objects: the code goes on the outer RegisterBean, and the
     * password and phone go on its nested UserBean.
     */
    public static RegisterBean setRegisterBeanData(String code, String password, String phone) {
        RegisterBean registerBean = new RegisterBean();
        RegisterBean.UserBean userBean = new RegisterBean.UserBean();

        registerBean.setCode(code);
        // The user bean is attached before its fields are filled. This works because the outer
        // bean holds the same reference, so the later setters still show up in the returned bean.
        registerBean.setUser(userBean);

        userBean.setPassword(password);
        userBean.setTelephone(phone);

        return registerBean;
    }

    /**
     * Copies login credentials and client details onto a new ExpressLoginBean; only tenantid is
     * optional.
     */
    public static ExpressLoginBean setExpressLoginBeanData(String account, String password, String tenantid, String client, String version) {
        ExpressLoginBean expressLoginBean = new ExpressLoginBean();

        expressLoginBean.setAccount(account);
        expressLoginBean.setPassword(password);
        // A null tenantid skips the setter, so the bean keeps its own field value instead of
        // receiving null; the other four arguments are set even when null.
        if (tenantid != null)
            expressLoginBean.setTenantid(tenantid);
        expressLoginBean.setClient(client);
        expressLoginBean.setVersion(version);

        return expressLoginBean;
    }

    /**
     * Returns a new LogoutBean; no field is set here.
     */
    public static LogoutBean setLogoutBeanData() {
        LogoutBean logoutBean = new LogoutBean();

        return logoutBean;
    }

    /**
     * Builds the bean for a validation-code request from the phone number alone.
     */
    public static SendValidateCodeBean setSendValidateCodeBeanData(String phone) {

        SendValidateCodeBean sendValidateCodeBean = new SendValidateCodeBean();

        sendValidateCodeBean.setTelephone(phone);

        return sendValidateCodeBean;
    }

    /**
     * Pairs a phone number with the code received for it; setCheckCodeForChangePwdBeanData builds
     * the same pair for the password-change flow.
     */
    public static CheckCodeBean setCheckCodeBeanData(String phone, String code) {
        CheckCodeBean checkCodeBean = new CheckCodeBean();

        checkCodeBean.setTelephone(phone);
        checkCodeBean.setCode(code);

        return checkCodeBean;
    }

    /**
     * Phone-only bean for requesting a code in the password-change flow.
     */
    public static SendValidateCodeForChangePwdBean setSendValidateCodeForChangePwdBeanData(String phone) {
        SendValidateCodeForChangePwdBean sendValidateCodeForChangePwdBean = new SendValidateCodeForChangePwdBean();

        sendValidateCodeForChangePwdBean.setTelephone(phone);

        return sendValidateCodeForChangePwdBean;
    }

    public static CheckCodeForChangePwdBean setCheckCodeForChangePwdBeanData(String phone, String code) {
        CheckCodeForChangePwdBean checkCodeForChangePwdBean = new CheckCodeForChangePwdBean();

        checkCodeForChangePwdBean.setTelephone(phone);
        checkCodeForChangePwdBean.setCode(code);

        return checkCodeForChangePwdBean;
    }

    /**
     * The parameter order is newpwd, phone, code, while the setters run new password, code, phone.
     * All three are strings, so callers must follow the parameter order: a swap would still
     * compile.
     */
    public static ChangePasswordBean setChangePasswordBeanData(String newpwd, String phone, String code) {
        ChangePasswordBean changePasswordBean = new ChangePasswordBean();

        changePasswordBean.setNewPwd(newpwd);
        changePasswordBean.setCode(code);
        changePasswordBean.setTelephone(phone);

        return changePasswordBean;
    }

    /**
     * The search text goes on the outer bean and the paging strings on a nested PageBean. The no
     * and size values are passed through unparsed, so "1" and "20" arrive exactly as given.
     */
    public static PageSearchUserBean setPageSearchUserBeanData(String search, String no, String size) {
        PageSearchUserBean pageSearchUserBean = new PageSearchUserBean();
        PageSearchUserBean.PageBean pageBean = new PageSearchUserBean.PageBean();

        pageSearchUserBean.setSearch(search);

        pageBean.setPageNo(no);
        pageBean.setPageSize(size);

        pageSearchUserBean.setPage(pageBean);

        return pageSearchUserBean;
    }

    /**
     * Builds a partial profile update. propertyName goes on the outer bean, the id is always set
     * on the nested UserBean, and each other field is set only when non-null. A caller changing
     * just the sex passes null for username, personSign, address, headImage and area.
     */
    public static ModifyUserBean setModifyUserBeanData(String propertyName, String id, String username, String personSign,
                                                       String sex, String address, File headImage, String area) {
        ModifyUserBean modifyUserBean = new ModifyUserBean();

        modifyUserBean.setPropertyName(propertyName);

        ModifyUserBean.UserBean userBean = new ModifyUserBean.UserBean();

        userBean.setId(id);

        if (username != null)
            userBean.setUsername(username);

        if (personSign != null)
            userBean.setPersonSign(personSign);

        if (sex != null)
            userBean.setSex(sex);

        if (address != null)
            userBean.setAddress(address);

        // The head image is stored on the outer ModifyUserBean, not on the UserBean that holds the
        // other profile fields.
        if (headImage != null)
            modifyUserBean.setFile(headImage);

        if(area != null)
            userBean.setArea(area);

        modifyUserBean.setUser(userBean);

        return modifyUserBean;
    }

    /**
     * Builds a paged order search: userFlag and the optional search text go on an OrdersBean,
     * paging goes on a PageBean, and both are attached to the SearchOrderBean.
     */
    public static SearchOrderBean setPageQueryMySendAndReceiveData(String userFlag, String search, String pageNo, String pageSize) {
        SearchOrderBean searchOrderBean = new SearchOrderBean();
        SearchOrderBean.OrdersBean ordersBean = new SearchOrderBean.OrdersBean();
        ordersBean.setUserFlag(userFlag);
        // A null search leaves the search field unset, so the same method serves both plain
        // listing and filtered search.
        if (search != null)
            ordersBean.setSearch(search);
        SearchOrderBean.PageBean pageBean = new SearchOrderBean.PageBean();
        pageBean.setPageNo(pageNo);
        pageBean.setPageSize(pageSize);

        searchOrderBean.setOrders(ordersBean);
        searchOrderBean.setPage(pageBean);

        return searchOrderBean;
    }

    /**
     * Same shape as setPageQueryMySendAndReceiveData, but the filter value is stored as flags
     * rather than userFlag.
     */
    public static PageQueryNoPickiupAndSendingBean setPageQueryNoPickiupAndSendingData(String flags, String search, String pageNo, String pageSize) {

        PageQueryNoPickiupAndSendingBean pageQueryNoPickiupAndSendingBean = new PageQueryNoPickiupAndSendingBean();
        PageQueryNoPickiupAndSendingBean.OrdersBean ordersBean = new PageQueryNoPickiupAndSendingBean.OrdersBean();
        ordersBean.setFlags(flags);
        if (search != null)
            ordersBean.setSearch(search);
        PageQueryNoPickiupAndSendingBean.PageBean pageBean = new PageQueryNoPickiupAndSendingBean.PageBean();
        pageBean.setPageNo(pageNo);
        pageBean.setPageSize(pageSize);

        pageQueryNoPickiupAndSendingBean.setOrders(ordersBean);
        pageQueryNoPickiupAndSendingBean.setPage(pageBean);

        return pageQueryNoPickiupAndSendingBean;
    }

    /**
     * The dates are long values and 0 means "not given". With startDate 0 and endDate 5000, only
     * the end date is set on the OrdersBean and the start keeps the bean's own value.
     */
    public static QueryHistoryOrderBean setPageQueryHistoryOrdersData(String flags, long startDate, long endDate, String pageNo, String pageSize) {
        QueryHistoryOrderBean queryHistoryOrderBean = new QueryHistoryOrderBean();
        QueryHistoryOrderBean.OrdersBean ordersBean = new QueryHistoryOrderBean.OrdersBean();

        ordersBean.setFlags(flags);
        if (startDate != 0)
            ordersBean.setStartDate(startDate);
        if (endDate != 0)
            ordersBean.setEndDate(endDate);

        QueryHistoryOrderBean.PageBean pageBean = new QueryHistoryOrderBean.PageBean();
        pageBean.setPageNo(pageNo);
        pageBean.setPageSize(pageSize);

        queryHistoryOrderBean.setOrders(ordersBean);
        queryHistoryOrderBean.setPage(pageBean);

        return queryHistoryOrderBean;
    }

    /**
     * Builds an id-only DestoryOrderId. setNotDestroyReturnData builds the same shape, so which
     * request a bean belongs to depends on the caller, not on the bean's content.
     */
    public static DestoryOrderId setDestroyReturnData(String id) {

        DestoryOrderId destoryOrderId = new DestoryOrderId();

        destoryOrderId.setId(id);

        return destoryOrderId;
    }

    public static DestoryOrderId setNotDestroyReturnData(String id) {

        DestoryOrderId destoryOrderId = new DestoryOrderId();

        destoryOrderId.setId(id);

        return destoryOrderId;
    }

    /**
     * Nests three levels: the order id goes into an Order object, that object is set on the
     * EvaluateBean along with content, service level and deliver time, and the EvaluateBean is set
     * on the outer bean.
     */
    public static EvaluateOrderBean setCreateEvaluateData(String evaluateContent,int serviceLevelType,long deliverTime,long ordersId) {

        EvaluateOrderBean evaluateOrderBean = new EvaluateOrderBean();
        EvaluateOrderBean.EvaluateBean evaluateBean = new EvaluateOrderBean.EvaluateBean();
        EvaluateOrderBean.EvaluateBean.Order orderBean = new EvaluateOrderBean.EvaluateBean.Order();

        evaluateBean.setDeliverTime(deliverTime);
        evaluateBean.setEvaluateContent(evaluateContent);
        evaluateBean.setServiceLevelType(serviceLevelType);

        // ordersId is a long here, while most other order methods take the id as a String.
        orderBean.setId(ordersId);

        evaluateBean.setOrdersId(orderBean);
        evaluateOrderBean.setEvaluate(evaluateBean);

        return evaluateOrderBean;
    }

    /**
     * Wraps the order id and the caller's userFlag in an OrdersBean for a status query.
     */
    public static QueryOrdersStatusBean setQueryOrdersStatusData(String id, String userFlag) {

        QueryOrdersStatusBean queryOrdersStatusBean = new QueryOrdersStatusBean();

        QueryOrdersStatusBean.OrdersBean ordersBean = new QueryOrdersStatusBean.OrdersBean();

        ordersBean.setId(id);
        ordersBean.setUserFlag(userFlag);

        queryOrdersStatusBean.setOrders(ordersBean);

        return queryOrdersStatusBean;
    }

    /**
     * The flags argument is stored through setUserFlag, not through a flags setter.
     */
    public static QueryOrdersDetailBean setQueryOrdersDetialData(String id, String flags) {

        QueryOrdersDetailBean queryOrdersDetailBean = new QueryOrdersDetailBean();
        QueryOrdersDetailBean.OrdersBean ordersBean = new QueryOrdersDetailBean.OrdersBean();

        ordersBean.setId(id);
        ordersBean.setUserFlag(flags);

        queryOrdersDetailBean.setOrders(ordersBean);

        return queryOrdersDetailBean;
    }

    /**
     * Every argument is set unconditionally, including latitude, longitude and ranges, so 0.0
     * coordinates are set as values rather than skipped.
     */
    public static CanOrderBean setICanOrderData(String id, String flags, double posterLatitude, double posterLongitude,float ranges,String flowNumber) {
        CanOrderBean canOrderBean = new CanOrderBean();
        CanOrderBean.OrdersBean ordersBean = new CanOrderBean.OrdersBean();

        ordersBean.setId(id);
        ordersBean.setFlags(flags);
        ordersBean.setPosterLatitude(posterLatitude);
        ordersBean.setPosterLongitude(posterLongitude);
        ordersBean.setRanges(ranges);
        ordersBean.setFlowNumber(flowNumber);

        canOrderBean.setOrders(ordersBean);

        return canOrderBean;
    }

    /**
     * This method, like setConfirmReceiptOrderData, setCancleData, setDestroyData,
     * setRepublishData and setByIdData, sets only the id on a new bean.
     */
    public static ReminderBean setReminderData(String id) {
        ReminderBean reminderBean = new ReminderBean();

        reminderBean.setId(id);

        return reminderBean;
    }

    /**
     * For payment confirmation, id and flags go on the OrdersBean. The coupon and withdrawal
     * password sit on the outer bean and are both optional.
     */
    public static ConfirmPayBean setConfirmPayData(String id, String flags, long couponId, String withdrawalsPwd) {
        ConfirmPayBean confirmPayBean = new ConfirmPayBean();
        ConfirmPayBean.OrdersBean ordersBean = new ConfirmPayBean.OrdersBean();

        ordersBean.setId(id);
        ordersBean.setFlags(flags);

        // A couponId of 0 means no coupon and skips the setter; a couponId of 42 would be set as
        // is.
        if (couponId != 0)
            confirmPayBean.setCouponId(couponId);

        // A null withdrawalsPwd is skipped, so a payment without a password leaves that field at
        // the bean's own value.
        if (withdrawalsPwd != null)
            confirmPayBean.setWithdrawalsPwd(withdrawalsPwd);

        confirmPayBean.setOrders(ordersBean);

        return confirmPayBean;
    }

    /**
     * Only the search text is optional. The poster coordinates are primitive doubles and are
     * always set, even when 0.0.
     */
    public static PageQueryIcanOrdersBean setPageQueryIcanOrdersData(String search, double posterLatitude, double posterLongitude, String pageNo, String pageSize) {

        PageQueryIcanOrdersBean pageQueryIcanOrdersBean = new PageQueryIcanOrdersBean();
        PageQueryIcanOrdersBean.OrdersBean ordersBean = new PageQueryIcanOrdersBean.OrdersBean();

        if (search != null)
            ordersBean.setSearch(search);

        ordersBean.setPosterLatitude(posterLatitude);
        ordersBean.setPosterLongitude(posterLongitude);

        pageQueryIcanOrdersBean.setOrders(ordersBean);

        PageQueryIcanOrdersBean.PageBean pageBean = new PageQueryIcanOrdersBean.PageBean();

        pageBean.setPageNo(pageNo);
        pageBean.setPageSize(pageSize);

        pageQueryIcanOrdersBean.setPage(pageBean);

        return pageQueryIcanOrdersBean;
    }

    /**
     * dataContentType is the only optional argument. dateList and fileName are passed to their
     * setters as given, even when null or empty.
     */
    public static ConfirmPickupBean setConfirmPickupData(String id, List<byte[]> dateList, String dataContentType, List<String> fileName) {
        ConfirmPickupBean confirmPickupBean = new ConfirmPickupBean();

        confirmPickupBean.setId(id);
        if (dataContentType != null)
            confirmPickupBean.setDataContentType(dataContentType);
        confirmPickupBean.setDataList(dateList);
        confirmPickupBean.setFileName(fileName);

        return confirmPickupBean;
    }

    /**
     * Wraps id and flags in an OrdersBean for sign confirmation; setValidatePayData builds the
     * same shape for payment validation.
     */
    public static ConfirmSignBean setConfirmSignData(String id, String flags) {
        ConfirmSignBean confirmSignBean = new ConfirmSignBean();
        ConfirmSignBean.OrdersBean ordersBean = new ConfirmSignBean.OrdersBean();

        ordersBean.setId(id);
        ordersBean.setFlags(flags);

        confirmSignBean.setOrders(ordersBean);

        return confirmSignBean;
    }

    public static ConfirmReceiptOrderBean setConfirmReceiptOrderData(String id) {
        ConfirmReceiptOrderBean confirmReceiptOrderBean = new ConfirmReceiptOrderBean();

        confirmReceiptOrderBean.setId(id);

        return confirmReceiptOrderBean;
    }

    public static CancleBean setCancleData(String id) {
        CancleBean cancleBean = new CancleBean();

        cancleBean.setId(id);

        return cancleBean;
    }

    public static DestroyBean setDestroyData(String id) {
        DestroyBean destroyBean = new DestroyBean();

        destroyBean.setId(id);

        return destroyBean;
    }

    /**
     * The phone number goes through setPhone here, while the other phone-only beans use
     * setTelephone.
     */
    public static SendCodeBean setSendCodeData(String phone) {
        SendCodeBean sendCodeBean = new SendCodeBean();

        sendCodeBean.setPhone(phone);

        return sendCodeBean;
    }

    public static RepublishBean setRepublishData(String id) {
        RepublishBean republishBean = new RepublishBean();

        republishBean.setId(id);

        return republishBean;
    }

    public static ByIdBean setByIdData(String id) {
        ByIdBean byIdBean = new ByIdBean();

        byIdBean.setId(id);

        return byIdBean;
    }

    /**
     * range is a boxed Float set on the outer bean, so a null range reaches setRange as null.
     * Weight, origin, destination and both times go on the nested OrdersBean.
     */
    public static CalcOrderEstimatedCostBean setCalcOrderEstimatedCostData(Float range, float goodsWeight, String origin, String destination, long pickupTime, long arriveTime) {
        CalcOrderEstimatedCostBean calcOrderEstimatedCostBean = new CalcOrderEstimatedCostBean();

        calcOrderEstimatedCostBean.setRange(range);
        CalcOrderEstimatedCostBean.OrdersBean ordersBean = new CalcOrderEstimatedCostBean.OrdersBean();

        ordersBean.setGoodsWeight(goodsWeight);
        ordersBean.setOrigin(origin);
        ordersBean.setDestination(destination);
        // pickupTime and arriveTime are set even when 0, unlike the dates in
        // setPageQueryHistoryOrdersData.
        ordersBean.setPickupTime(pickupTime);
        ordersBean.setArriveTime(arriveTime);

        calcOrderEstimatedCostBean.setOrders(ordersBean);

        return calcOrderEstimatedCostBean;
    }

    public static ValidatePayBean setValidatePayData(String id, String flags) {
        ValidatePayBean validatePayBean = new ValidatePayBean();

        ValidatePayBean.OrdersBean ordersBean = new ValidatePayBean.OrdersBean();

        ordersBean.setId(id);
        ordersBean.setFlags(flags);

        validatePayBean.setOrders(ordersBean);

        return validatePayBean;
    }

    /**
     * Returns a new FindUserInformationBean with no field set.
     */
    public static FindUserInformationBean setFindUserInformationBeanResultData() {

        FindUserInformationBean findUserInformationBean = new FindUserInformationBean();

        return findUserInformationBean;
    }

    /**
     * A paging-only request: the outer bean gets just a PageBean built from the two strings.
     */
    public static PageQueryAllBean setPageQueryAllBeanData(String pageNo, String pageSize) {

        PageQueryAllBean pageQueryAllBean = new PageQueryAllBean();
        PageQueryAllBean.PageBean pageBean = new PageQueryAllBean.PageBean();

        pageBean.setPageNo(pageNo);
        pageBean.setPageSize(pageSize);

        pageQueryAllBean.setPage(pageBean);

        return pageQueryAllBean;
    }

    public static SendPhoneEncodedNewBean setSendPhoneEncodedBeanData(String phone) {
        SendPhoneEncodedNewBean sendPhoneEncodedBean = new SendPhoneEncodedNewBean();
        sendPhoneEncodedBean.setTelephone(phone);
        return sendPhoneEncodedBean;
    }

    /**
     * code and propertyName go on the outer bean, while the phone and the numeric id go on its
     * nested UserBean.
     */
    public static ModifyUserNewBean setModifyUserNewBeanData(String phone, String code, String propertyName,
                                                             long id) {
        ModifyUserNewBean modifyUserNewBean = new ModifyUserNewBean();
        modifyUserNewBean.setCode(code);
        modifyUserNewBean.setPropertyName(propertyName);
        ModifyUserNewBean.UserBean userBean = new ModifyUserNewBean.UserBean();
        userBean.setTelephone(phone);
        userBean.setId(id);
        modifyUserNewBean.setUser(userBean);

        return modifyUserNewBean;
    }

    /**
     * Phone-only bean for requesting a withdrawal SMS code.
     */
    public static SendWithdrawalsSmsCodeBean setSendWithdrawalsSmsCodeBeanData(String phone) {
        SendWithdrawalsSmsCodeBean sendWithdrawalsSmsCodeBean = new SendWithdrawalsSmsCodeBean();

        sendWithdrawalsSmsCodeBean.setTelephone(phone);

        return sendWithdrawalsSmsCodeBean;
    }

    /**
     * The phone and code sit on the outer bean and both passwords go on the nested UserBean. No
     * argument is checked or skipped, so each reaches its setter as passed.
     */
    public static ModifyWithdrawalsPwdBean setModifyWithdrawalsPwdBeanData(String phone, String code, String password,
                                                                           String withdrawalsPwd) {
        ModifyWithdrawalsPwdBean modifyWithdrawalsPwdBean = new ModifyWithdrawalsPwdBean();

        modifyWithdrawalsPwdBean.setCode(code);
        modifyWithdrawalsPwdBean.setTelephone(phone);

        ModifyWithdrawalsPwdBean.UserBean userBean = new ModifyWithdrawalsPwdBean.UserBean();

        userBean.setPassword(password);
        userBean.setWithdrawalsPwd(withdrawalsPwd);

        modifyWithdrawalsPwdBean.setUser(userBean);

        return modifyWithdrawalsPwdBean;
    }

    /**
     * id is a boxed Long set unconditionally, so a null id reaches setId as null.
     */
    public static PageQueryRemarkDetialBean setPageQueryRemarkDetialBean(Long id, String pageNo, String pageSize) {

        PageQueryRemarkDetialBean pageQueryRemarkDetialBean = new PageQueryRemarkDetialBean();
        pageQueryRemarkDetialBean.setId(id);
        PageQueryRemarkDetialBean.PageBean pageBean = new PageQueryRemarkDetialBean.PageBean();
        pageBean.setPageNo(pageNo);
        pageBean.setPageSize(pageSize);
        pageQueryRemarkDetialBean.setPage(pageBean);

        return pageQueryRemarkDetialBean;
    }

    /**
     * refUserId is a primitive long and is always set on the outer bean, with paging on a nested
     * PageBean.
     */
    public static PageQueryEvaluateDetialBean setPageQueryEvaluateDetialBean(long refUserId, String pageNo, String pageSize) {

        PageQueryEvaluateDetialBean pageQueryEvaluateDetialBean = new PageQueryEvaluateDetialBean();
        PageQueryEvaluateDetialBean.PageBean pageBean = new PageQueryEvaluateDetialBean.PageBean();

        pageQueryEvaluateDetialBean.setRefUserId(refUserId);
        pageBean.setPageNo(pageNo);
        pageBean.setPageSize(pageSize);

        pageQueryEvaluateDetialBean.setPage(pageBean);

        return pageQueryEvaluateDetialBean;
    }

    /**
     * Sets only the numeric id on a new UpdateIsAgenteryBean.
     */
    public static UpdateIsAgenteryBean setUpdateIsAgenteryBean(long id) {

        UpdateIsAgenteryBean updateIsAgenteryBean = new UpdateIsAgenteryBean();
        updateIsAgenteryBean.setId(id);

        return updateIsAgenteryBean;
    }

    /**
     * The type string goes on a nested HistoryAddressBean and paging on a PageBean, and both are
     * attached to the outer bean.
     */
    public static PageQueryHistoryAddressBean setPageQueryHistoryAddressBean(String type, String pageNo, String pageSize) {

        PageQueryHistoryAddressBean pageQueryHistoryAddressBean = new PageQueryHistoryAddressBean();
        PageQueryHistoryAddressBean.HistoryAddressBean historyAddressBean = new PageQueryHistoryAddressBean.HistoryAddressBean();
        PageQueryHistoryAddressBean.PageBean pageBean = new PageQueryHistoryAddressBean.PageBean();

        historyAddressBean.setType(type);
        pageBean.setPageNo(pageNo);
        pageBean.setPageSize(pageSize);

        pageQueryHistoryAddressBean.setHistoryAddress(historyAddressBean);
        pageQueryHistoryAddressBean.setPage(pageBean);

        return pageQueryHistoryAddressBean;
    }

    /**
     * Only the id goes on the nested UserBean. Address, latitude and longitude are strings set
     * directly on the outer UpdatePoiBean, so the coordinates are passed without parsing.
     */
    public static UpdatePoiBean setUpdataPoiBean(String id, String latitude, String longitude, String address) {

        UpdatePoiBean updatePoiBean = new UpdatePoiBean();
        UpdatePoiBean.UserBean userBean = new UpdatePoiBean.UserBean();

        userBean.setId(id);

        updatePoiBean.setAddress(address);

        updatePoiBean.setLatitude(latitude);

        updatePoiBean.setLongitude(longitude);

        updatePoiBean.setUser(userBean);

        return updatePoiBean;
    }

}
