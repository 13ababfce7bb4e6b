package com.lornero.bean.pay;

// 创建钱包
public class WalletCreateBean {
    private WalletBean wallet;

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }

    public static class WalletBean {
        private String usersId;
        private double balance;

        public void setUsersId(String usersId) {
            this.usersId = usersId;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }
    }
}
