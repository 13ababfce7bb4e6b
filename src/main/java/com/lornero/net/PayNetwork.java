package com.lornero.net;

import com.lornero.bean.pay.ModifyWithdrawalsPwdByPwdBean;
import com.lornero.bean.pay.ModifyWithdrawalsPwdByPwdBeanResult;
import com.lornero.bean.pay.ModifyWithdrawalsPwdBySmsBean;
import com.lornero.bean.pay.ModifyWithdrawalsPwdBySmsBeanResult;
import com.lornero.bean.pay.PaylogCreateBean;
import com.lornero.bean.pay.PaylogCreateBeanResult;
import com.lornero.bean.pay.QueryUserPayLogBean;
import com.lornero.bean.pay.QueryUserPayLogBeanResult;
import com.lornero.bean.pay.SendSmsCodeForPwdBean;
import com.lornero.bean.pay.SendSmsCodeForPwdBeanResult;
import com.lornero.bean.pay.TradePrecreateBean;
import com.lornero.bean.pay.TradePrecreateBeanResult;
import com.lornero.bean.pay.UnitypaySendTnBean;
import com.lornero.bean.pay.UnitypaySendTnBeanResult;
import com.lornero.bean.pay.WalletCreateBean;
import com.lornero.bean.pay.WalletCreateBeanResult;
import com.lornero.bean.pay.WithdrawalsCreateBean;
import com.lornero.bean.pay.WithdrawalsCreateBeanResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 支付业务网络请求
 * 
 *
 */
public interface PayNetwork {
	/**
	 * 查询交易记录列表
	 */
	@POST("paylog/queryUserPayLog.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<QueryUserPayLogBeanResult> queryUserPayLog(@Body QueryUserPayLogBean request);
	/**
	 * 查询支付密码短信验证码
	 */
	@POST("base/users/sendSmsCodeForPwd.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<SendSmsCodeForPwdBeanResult> sendSmsCodeForPwd(@Body SendSmsCodeForPwdBean request);
	/**
	 * base提现
	 */
	@POST("withdrawals/create.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<WithdrawalsCreateBeanResult> withdrawalsCreate(@Body WithdrawalsCreateBean request);
	/**
	 * 通过原密码修改提现密码
	 */
	@POST("base/users/modifyWithdrawalsPwdByPwd.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<ModifyWithdrawalsPwdByPwdBeanResult> modifyWithdrawalsPwdByPwd(@Body ModifyWithdrawalsPwdByPwdBean request);
	/**
	 * 通过短信验证码修改提现密码
	 */
	@POST("base/users/modifyWithdrawalsPwdBySms.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<ModifyWithdrawalsPwdBySmsBeanResult> modifyWithdrawalsPwdBySms(@Body ModifyWithdrawalsPwdBySmsBean request);
	/**
	 * 创建钱包
	 */
	@POST("wallet/create.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<WalletCreateBeanResult> walletCreate(@Body WalletCreateBean request);
	/**
	 * alipay2
	 */
	@POST("alipay/tradePrecreate.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<TradePrecreateBeanResult> tradePrecreate(@Body TradePrecreateBean request);
	/**
	 * 云闪付通道
	 */
	@POST("unitypay/sendTn.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<UnitypaySendTnBeanResult> unitypaySendTn(@Body UnitypaySendTnBean request);
	/**
	 * 生成支付订单
	 */
	@POST("paylog/create.json")
	@Headers({"Content-type: application/json;charset=UTF-8"})
	Call<PaylogCreateBeanResult> paylogCreate(@Body PaylogCreateBean request);
	
}
