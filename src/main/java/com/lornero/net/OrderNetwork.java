/*
 * Declares the Retrofit endpoints for registration, login and logout, SMS verification codes,
 * password and withdrawal-password changes, user profile updates, location updates, and the order
 * lifecycle. That lifecycle runs from cost estimation, payment and pickup through signing,
 * evaluation, cancellation and history queries. Each method takes one request bean and returns a
 * Call of its matching result type. Most send that bean as a JSON body with an explicit
 * content-type header, while confirmPickup is declared multipart. Some endpoints share a path:
 * modifyUser and modifyUserNew both post to base/users/modifyUser.json with different bean types.
 * Some also share types: destroyReturn and notDestroyReturn use the same request and result
 * classes. A few paths, such as expressLogin, logout and updateIsAgenter, have no .json suffix.
 * The interface also holds one OkHttpClient constant.
 */
package com.lornero.net;

import com.lornero.bean.locationInfo.UpdatePoiBean;
import com.lornero.bean.locationInfo.UpdatePoiBeanResult;
import com.lornero.bean.login.ChangePasswordBean;
import com.lornero.bean.login.ChangePasswordBeanResult;
import com.lornero.bean.login.CheckCodeBean;
import com.lornero.bean.login.CheckCodeBeanResult;
import com.lornero.bean.login.CheckCodeForChangePwdBean;
import com.lornero.bean.login.CheckCodeForChangePwdBeanResult;
import com.lornero.bean.login.ExpressLoginBean;
import com.lornero.bean.login.ExpressLoginBeanResult;
import com.lornero.bean.login.LogoutBean;
import com.lornero.bean.login.LogoutBeanResult;
import com.lornero.bean.login.PageSearchUserBean;
import com.lornero.bean.login.PageSearchUserBeanResult;
import com.lornero.bean.login.RegisterBean;
import com.lornero.bean.login.RegisterBeanResult;
import com.lornero.bean.login.SendPhoneEncodedBean;
import com.lornero.bean.login.SendPhoneEncodedBeanResult;
import com.lornero.bean.login.SendValidateCodeBean;
import com.lornero.bean.login.SendValidateCodeBeanResult;
import com.lornero.bean.login.SendValidateCodeForChangePwdBean;
import com.lornero.bean.login.SendValidateCodeForChangePwdBeanResult;
import com.lornero.bean.order.ByIdBean;
import com.lornero.bean.order.ByIdBeanResult;
import com.lornero.bean.order.CalcOrderEstimatedCostBean;
import com.lornero.bean.order.CalcOrderEstimatedCostBeanResult;
import com.lornero.bean.order.CanOrderBean;
import com.lornero.bean.order.CanOrderBeanResult;
import com.lornero.bean.order.CancleBean;
import com.lornero.bean.order.CancleBeanResult;
import com.lornero.bean.order.ConfirmPayBean;
import com.lornero.bean.order.ConfirmPayBeanResult;
import com.lornero.bean.order.ConfirmPickupBean;
import com.lornero.bean.order.ConfirmPickupBeanResult;
import com.lornero.bean.order.ConfirmReceiptOrderBean;
import com.lornero.bean.order.ConfirmReceiptOrderBeanResult;
import com.lornero.bean.order.ConfirmSignBean;
import com.lornero.bean.order.ConfirmSignBeanResult;
import com.lornero.bean.order.DestoryOrderId;
import com.lornero.bean.order.DestoryOrderIdResult;
import com.lornero.bean.order.DestroyBean;
import com.lornero.bean.order.DestroyBeanRessult;
import com.lornero.bean.order.EvaluateOrderBean;
import com.lornero.bean.order.EvaluateOrderBeanResult;
import com.lornero.bean.order.FindUserInformationBean;
import com.lornero.bean.order.FindUserInformationBeanResult;
import com.lornero.bean.order.ModifyUserBean;
import com.lornero.bean.order.ModifyUserBeanResult;
import com.lornero.bean.order.ModifyUserNewBean;
import com.lornero.bean.order.ModifyUserNewBeanResult;
import com.lornero.bean.order.ModifyWithdrawalsPwdBean;
import com.lornero.bean.order.ModifyWithdrawalsPwdBeanResult;
import com.lornero.bean.order.PageQueryAllBean;
import com.lornero.bean.order.PageQueryAllBeanResult;
import com.lornero.bean.order.PageQueryEvaluateDetialBean;
import com.lornero.bean.order.PageQueryEvaluateDetialBeanResult;
import com.lornero.bean.order.PageQueryHistoryAddressBean;
import com.lornero.bean.order.PageQueryHistoryAddressBeanResult;
import com.lornero.bean.order.PageQueryIcanOrdersBean;
import com.lornero.bean.order.PageQueryIcanOrdersBeanResult;
import com.lornero.bean.order.PageQueryNoPickiupAndSendingBean;
import com.lornero.bean.order.PageQueryNoPickiupAndSendingBeanResult;
import com.lornero.bean.order.PageQueryRemarkDetialBean;
import com.lornero.bean.order.PageQueryRemarkDetialBeanResult;
import com.lornero.bean.order.QueryHistoryOrderBean;
import com.lornero.bean.order.QueryHistoryOrderBeanResult;
import com.lornero.bean.order.QueryOrdersDetailBean;
import com.lornero.bean.order.QueryOrdersDetailBeanResult;
import com.lornero.bean.order.QueryOrdersStatusBean;
import com.lornero.bean.order.QueryOrdersStatusBeanResult;
import com.lornero.bean.order.ReminderBean;
import com.lornero.bean.order.ReminderBeanResult;
import com.lornero.bean.order.RepublishBean;
import com.lornero.bean.order.RepublishBeanResult;
import com.lornero.bean.order.SearchOrderBean;
import com.lornero.bean.order.SearchOrderBeanResult;
import com.lornero.bean.order.SendCodeBean;
import com.lornero.bean.order.SendCodeBeanResult;
import com.lornero.bean.order.SendPhoneEncodedBeanNewResult;
import com.lornero.bean.order.SendPhoneEncodedNewBean;
import com.lornero.bean.order.SendWithdrawalsSmsCodeBean;
import com.lornero.bean.order.SendWithdrawalsSmsCodeBeanResult;
import com.lornero.bean.order.UpdateIsAgenteryBean;
import com.lornero.bean.order.UpdateIsAgenteryBeanResult;
import com.lornero.bean.order.ValidatePayBean;
import com.lornero.bean.order.ValidatePayResultBean;
import com.lornero.net.manager.AddCookiesInterceptor;
import com.lornero.utils.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;

/**
 * 订单业务网络请求
 * 
 *
 */
public interface OrderNetwork {
	
	/**
	 * As an interface field, this is implicitly public static final, so one client is built when
	 * the interface is first initialised and is shared by whatever code reads it. Connect, read
	 * and write timeouts all come from Constants.REQUEST_MAX_TIME, read as milliseconds; a value
	 * of 15000, for example, gives each phase 15 seconds. retryOnConnectionFailure lets OkHttp
	 * silently retry a request after certain connection failures. AddCookiesInterceptor is added
	 * as a network interceptor, so it runs on each request actually sent over the network,
	 * including redirects and retries, but not on responses served from cache.
	 */
	OkHttpClient client = new OkHttpClient.Builder()
			.retryOnConnectionFailure(true)
			.connectTimeout(Constants.REQUEST_MAX_TIME, TimeUnit.MILLISECONDS)
			.readTimeout(Constants.REQUEST_MAX_TIME, TimeUnit.MILLISECONDS)
			.writeTimeout(Constants.REQUEST_MAX_TIME, TimeUnit.MILLISECONDS)
			.addNetworkInterceptor(new AddCookiesInterceptor())
			.build();
	
	/**
	 * 更新用户实时坐标
	 */
	@POST("lbs/updatePoi.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<UpdatePoiBeanResult> updatePoi(@Body UpdatePoiBean request);
	/**
	 * 用户注册接口
	 */
	@POST("site/register/register.json ")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<RegisterBeanResult> register(@Body RegisterBean request);
	/**
	 * 手机号注册发送验证码
	 */
	@POST("site/register/sendPhoneEncoded.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<SendPhoneEncodedBeanResult> sendPhoneEncoded(@Body SendPhoneEncodedBean request);
	/**
	 * 查询收件人
	 */
	@POST("base/users/pageSearchUser.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<PageSearchUserBeanResult> pageSearchUser(@Body PageSearchUserBean request);
	/**
	 * 发送提现短信验证码
	 */
	@POST("base/users/sendWithdrawalsSmsCode.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<SendWithdrawalsSmsCodeBeanResult> sendWithdrawalsSmsCode(@Body SendWithdrawalsSmsCodeBean request);
	/**
	 * 订单支付校验
	 */
	@POST("orders/validatePay.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<ValidatePayResultBean> validatePay(@Body ValidatePayBean request);
	/**
	 * 企业用户登录
	 */
	@POST("expressLogin")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<ExpressLoginBeanResult> expressLogin(@Body ExpressLoginBean request);
	/**
	 * 登出
	 */
	@POST("logout")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<LogoutBeanResult> logout(@Body LogoutBean request);
	/**
	 * 查询base用户信息
	 */
	@POST("orders/findUserInformation.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<FindUserInformationBeanResult> findUserInformation(@Body FindUserInformationBean request );
	/**
	 * 查询消息通知
	 */
	@POST("problem/pageQueryAll.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<PageQueryAllBeanResult> pageQueryAll(@Body PageQueryAllBean request);
	/**
	 * 根据订单Id查询订单状态
	 */
	@POST("orders/queryOrdersStatus.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<QueryOrdersStatusBeanResult> queryOrdersStatus(@Body QueryOrdersStatusBean request);
	
	/**
	 * 计算订单预估费用
	 */
	@POST("orders/calcOrderEstimatedCost.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<CalcOrderEstimatedCostBeanResult> calcOrderEstimatedCost(@Body CalcOrderEstimatedCostBean request);
	/**
	 * 注销账号
	 */
	@POST("orders/destroy.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<DestroyBeanRessult> destroy(@Body DestroyBean request);
	/**
	 * 企业注销账号
	 */
	@POST("orders/destroyReturn.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<DestoryOrderIdResult> destroyReturn(@Body DestoryOrderId request);
	/**
	 * 来电提醒
	 */
	@POST("orders/notDestroyReturn.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<DestoryOrderIdResult> notDestroyReturn(@Body DestoryOrderId request);
	/**
	 * 发送验证码
	 */
	@POST("orders/sendCode.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<SendCodeBeanResult> sendCode(@Body SendCodeBean request);
	/**
	 * 确认订单提交给客服
	 */
	@POST("orders/confirmReceiptOrder.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<ConfirmReceiptOrderBeanResult> confirmReceiptOrder(@Body ConfirmReceiptOrderBean request);
	/**
	 * 我可以接单
	 */
	@POST("orders/iCanOrder.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<CanOrderBeanResult> iCanOrder(@Body CanOrderBean request);
	/**
	 * 订单支付
	 */
	@POST("orders/confirmPay.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<ConfirmPayBeanResult> confirmPay(@Body ConfirmPayBean request);
	/**
	 * 重新发单
	 */
	@POST("orders/republish.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<RepublishBeanResult> republish(@Body RepublishBean request);
	/**
	 * 查询我能接单列表
	 */
	@POST("orders/pageQueryIcanOrders.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<PageQueryIcanOrdersBeanResult> pageQueryIcanOrders(@Body PageQueryIcanOrdersBean request);
	/**
	 * 查询我的收发件
	 */
	@POST("orders/pageQueryMySendAndReceive.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<SearchOrderBeanResult> pageQueryMySendAndReceive(@Body SearchOrderBean request);
	/**
	 * 查询历史订单
	 */
	@POST("orders/pageQueryHistoryOrders.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<QueryHistoryOrderBeanResult> pageQueryHistoryOrders(@Body QueryHistoryOrderBean request);
	/**
	 * 订单催单
	 */
	@POST("orders/reminder.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<ReminderBeanResult> reminder(@Body ReminderBean request);
	/**
	 * 订单确认揽件(上传图片)
	 */
	@Multipart
	@POST("orders/confirmPickup")
	@Headers({"Content-type: multipart/form-data;charset=UTF-8"})
	Call<ConfirmPickupBeanResult> confirmPickup(@retrofit2.http.Body ConfirmPickupBean request);
	/**
	 * 聊天
	 */
	@POST("orders-fileobj-remarks/pageQueryRemarkDetial.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<PageQueryRemarkDetialBeanResult> getRemark(@Body PageQueryRemarkDetialBean request);
	/**
	 * 订单签收
	 */
	@POST("orders/confirmSign.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<ConfirmSignBeanResult> confirmSign(@Body ConfirmSignBean request);
	/**
	 * 订单评价
	 */
	@POST("evaluate/create.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<EvaluateOrderBeanResult> createEvaluate(@Body EvaluateOrderBean request);
	/**
	 * 查询评价
	 */
	@POST("evaluate/pageQueryEvaluateDetial.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<PageQueryEvaluateDetialBeanResult> pageQueryEvaluateDetial(@Body PageQueryEvaluateDetialBean request);
	/**
	 * 订单页面加载订单信息
	 */
	@POST("orders/byId.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<ByIdBeanResult> byId(@Body ByIdBean request);
	/**
	 * 修改提现密码
	 */
	@POST("base/users/modifyWithdrawalsPwd.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<ModifyWithdrawalsPwdBeanResult> modifyWithdrawalsPwd(@Body ModifyWithdrawalsPwdBean request);
	/**
	 * 修改用户信息
	 */
	@POST("base/users/modifyUser.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<ModifyUserBeanResult> modifyUser(@Body ModifyUserBean request);
	/**
	 * 修改用户信息(新)
	 */
	@POST("base/users/modifyUser.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<ModifyUserNewBeanResult> modifyUserNew(@Body ModifyUserNewBean request);
	/**
	 * 取消订单
	 */
	@POST("orders/cancle.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<CancleBeanResult> cancle(@Body CancleBean request);
	/**
	 * 查询历史地址
	 */
	@POST("history-address/pageQueryHistoryAddress.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<PageQueryHistoryAddressBeanResult> pageQueryHistoryAddress(@Body PageQueryHistoryAddressBean request);
	/**
	 * 查询无人接单和完成订单
	 */
	@POST("orders/pageQueryNoPickiupAndSending.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<PageQueryNoPickiupAndSendingBeanResult> pageQueryNoPickiupAndSending(@Body PageQueryNoPickiupAndSendingBean request);
	/**
	 * 查询订单详情
	 */
	@POST("orders/queryOrdersDetial.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<QueryOrdersDetailBeanResult> queryOrdersDetial(@Body QueryOrdersDetailBean request);
	/**
	 * 忘记密码发送短信
	 */
	@POST("site/password/sendValidateCode.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<SendValidateCodeBeanResult> sendValidateCode(@Body SendValidateCodeBean request);
	/**
	 * 忘记密码检测验证码
	 */
	@POST("site/password/checkCode.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<CheckCodeBeanResult> checkCode(@Body CheckCodeBean request);
	/**
	 * 改变密码
	 */
	@POST("site/password/changePassword.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<ChangePasswordBeanResult> changePassword (@Body ChangePasswordBean request);
	
	/**
	 * 忘记提现密码发送短信
	 */
	@POST("site/password/sendValidateCodeForChangePwd.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<SendValidateCodeForChangePwdBeanResult> sendValidateCodeForChangePwd(@Body SendValidateCodeForChangePwdBean request);
	/**
	 * 忘记提现密码检测验证码
	 */
	@POST("site/password/checkCodeForChangePwd.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<CheckCodeForChangePwdBeanResult> checkCodeForChangePwd(@Body CheckCodeForChangePwdBean request);
	/**
	 * 更新骑手状态
	 */
	@POST("base/users/updateIsAgenter")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<UpdateIsAgenteryBeanResult> updateIsAgenter(@Body UpdateIsAgenteryBean request);
	/**
	 * 注册用户发送短信验证码
	 */
	@POST("base/users/sendPhoneEncoded.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<SendPhoneEncodedBeanNewResult> sendPhoneEncodedNew(@Body SendPhoneEncodedNewBean request);
}
