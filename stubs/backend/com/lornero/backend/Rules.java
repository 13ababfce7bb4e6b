package com.lornero.backend;

// The fixed business data of the backend stand-in, kept in one place: tariff, limits, pass mark,
// welcome coupons, FAQ rows, exam questions, training videos, adverts and the newest app version.
final class Rules {
    // Freight in whole yuan: START_PRICE covers START_KM and START_KG, every further started km or kg costs more.
    static final int START_PRICE = 10, START_KM = 3, PER_KM = 2, START_KG = 5, PER_KG = 1;
    static final double GUARANTEE_RATE = 0.0055;   // insured-value fee, the rate the app shows
    static final double TAKE_RADIUS_KM = 50;       // a courier sees orders whose pickup point is this close
    static final double BANK_WORTH = 1000;         // goods worth from which the courier freezes a deposit
    static final int PASS_MARK = 80;               // exam score out of 100 needed to pass
    static final long COUPON_DAYS = 30;

    static int freight(double km, double kg) {
        return START_PRICE + PER_KM * (int) Math.max(0, Math.ceil(km) - START_KM)
                + PER_KG * (int) Math.max(0, Math.ceil(kg) - START_KG);
    }

    // couponType, nominal value (yuan), discount rate (折) given to every new account
    static final Object[][] WELCOME_COUPONS = {
            {"FIXED_TERM_CASH", 5, 0.0},
            {"FIXED_TERM_DISCOUNT", 0, 8.5},
    };

    static final String[][] FAQ = {
            {"如何下单？", "在首页选择寄件和收件地址，填写物品信息后提交订单并支付即可。"},
            {"运费怎么计算？", "起步价10元含3公里、5千克，超出部分每公里2元、每千克1元。"},
            {"如何成为快运员？", "在“我的”页面申请成为快运员，完成在线培训和考试后等待审核。"},
            {"订单可以取消吗？", "快运员取件前可以取消订单，已支付的金额会退回钱包。"},
            {"如何提现？", "设置支付密码后，在钱包页面填写银行卡信息即可申请提现。"},
    };

    // question, then its options: '+' marks a right option, '-' a wrong one (never sent to the app)
    static final String[][] EXAM = {
            {"取件时应当做什么？", "+核对物品并拍照", "-直接取走不用确认", "-让寄件人自己送"},
            {"收件人签收需要什么？", "+收件人的签收验证码或语音确认", "-快运员自己签收", "-不需要任何确认"},
            {"配送途中物品损坏应当怎么办？", "+及时联系寄件人和平台", "-隐瞒不报", "-丢弃物品"},
            {"以下哪些属于禁寄物品？", "+易燃易爆物品", "+管制刀具", "-衣物"},
            {"无法按时送达时应当怎么做？", "-关闭手机", "+提前联系收件人说明情况", "-直接取消订单"},
    };

    // videoId, title of the four online trainings
    static final String[][] VIDEOS = {
            {"train-1", "平台规则"}, {"train-2", "取件流程"}, {"train-3", "配送与签收"}, {"train-4", "安全须知"},
    };

    // title, link of the adverts shown by the app
    static final String[][] ADS = {
            {"新用户注册送优惠券", "https://www.weikuaiyun.example/coupon"},
            {"成为快运员，轻松赚钱", "https://www.weikuaiyun.example/poster"},
    };

    static final String LATEST_VERSION = "1.2.0";
    static final String LATEST_NOTE = "修复已知问题，优化下单体验";
}
