/*
 * Shows one after-sales pay-log record that is passed in through the launching intent.
 * initPageView sets up the title bar with a back action and reads the record from the
 * "paylog_detail" extra. It then fills in the id, the amount with a 元 suffix, the formatted trade
 * time and the description, and maps the type code to a Chinese label. Only a withdrawal also
 * shows the bank card row, with the card type and the last four digits of the card. initPageData
 * is empty, so all of the screen's work happens in initPageView.
 */
package com.lornero.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.bean.pay.QueryUserPayLogBeanResult;
import com.lornero.utils.StringUtils;

/**
 * 类描述：售后流水详情
 */
public class PersonalAfterPaylogDetailAcitivty extends BaseActivity {


    @Bind(R.id.tv_detail_id)
    TextView mDetailId;//流水号
    @Bind(R.id.tv_detail_type)
    TextView mDetailType;//交易类型
    @Bind(R.id.tv_detail_quota)
    TextView mDetailQuota;//交易金额
    @Bind(R.id.ll_card_typeNumber)
    LinearLayout ll_card_typeNumber;//银行卡布局
    @Bind(R.id.tv_card_typeNumber)
    TextView tv_card_typeNumber;//银行卡号
    @Bind(R.id.tv_detail_tradeTime)
    TextView mDetailTradeTime;//交易时间
    @Bind(R.id.tv_detail_descr)
    TextView mDetailDescr;//描述

    /**
     * 详情
     */
    private QueryUserPayLogBeanResult.PageBean.ResultBean detailInfo = null;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_after_detail;
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        // The base class has to set up the page first because titleBar is used right after this
        // call.
        super.initPageView();
        titleBar.setWhileTitle(getResources().getString(R.string.mine_after_paylog_detail));
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The extra must be this bean type or null, since any other type fails the cast. A null
        // value leaves every view at its layout default.
        detailInfo = (QueryUserPayLogBeanResult.PageBean.ResultBean) getIntent().getExtras().get("paylog_detail");
        if (detailInfo != null) {
            mDetailId.setText(detailInfo.getId());
            // The quota's string form is followed by 元, so a quota of 12.5 would show "12.5元".
            mDetailQuota.setText(detailInfo.getQuota() + "元");
            mDetailTradeTime.setText(StringUtils.longToDate(detailInfo.getTradeTime()));
            mDetailDescr.setText(detailInfo.getDescr());
            // Each known type code gets its own label. Any code not listed here falls through to
            // the default label "其他".
            switch (detailInfo.getType()) {

                case "RECHARGE":
                    mDetailType.setText("余额充值");
                    break;
                case "PREPAID":
                    mDetailType.setText("冻结金额");
                    break;
                case "PURSEMONEY":
                    mDetailType.setText("订单支出");
                    break;
                case "WALLET":
                    mDetailType.setText("钱包交易");
                    break;
                case "WITHDRAWALS":
                    mDetailType.setText("余额提现");
                    // Only this case makes the card row visible. No other case changes it, so for
                    // those types it keeps whatever visibility the layout gives it.
                    ll_card_typeNumber.setVisibility(View.VISIBLE);//银行卡布局显示
                    //获取银行卡尾号
                    String cardIdEnd = detailInfo.getCardId().substring(detailInfo.getCardId().length() - 4, detailInfo.getCardId().length());
                    // Two spaces separate the card type from the 尾号 suffix.
                    tv_card_typeNumber.setText(detailInfo.getCardType() + "  尾号" + cardIdEnd);

                    break;
                case "CONFIRMPREPAID":
                    mDetailType.setText("支付冻结金额");
                    break;
                case "CANCELPREPAID":
                    mDetailType.setText("解除冻结金额");
                    break;
                case "REFUSEWITHDRAWALS":
                    mDetailType.setText("拒绝提现");
                    break;
                case "CANCELORDER":
                    mDetailType.setText("订单退款");
                    break;
                case "WALLETCOLLECTION":
                    mDetailType.setText("接单收益");
                    break;
                case "ALPAYMENT":
                    mDetailType.setText("阿里支付");
                    break;
                case "UPPAYMENT":
                    mDetailType.setText("银联支付");
                    break;
                default:
                    mDetailType.setText("其他");
                    break;
            }
        }
    }
}
