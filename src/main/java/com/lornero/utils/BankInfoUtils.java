package com.lornero.utils;

public class BankInfoUtils {

    // Common card BIN prefixes of the main mainland banks.
    private static final String[][] BINS = {
            {"622202", "工商银行"}, {"622208", "工商银行"}, {"621226", "工商银行"},
            {"622700", "建设银行"}, {"436742", "建设银行"}, {"621700", "建设银行"},
            {"622848", "农业银行"}, {"622845", "农业银行"},
            {"601382", "中国银行"}, {"621661", "中国银行"},
            {"622260", "交通银行"}, {"622262", "交通银行"},
            {"622588", "招商银行"}, {"621483", "招商银行"},
            {"621799", "邮储银行"}, {"622188", "邮储银行"},
            {"622909", "兴业银行"}, {"622521", "浦发银行"},
            {"622622", "民生银行"}, {"622690", "中信银行"}
    };

    /** Luhn check of a 16 to 19 digit card number. */
    public static boolean checkBankCard(String cardId) {
        if (!cardId.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = cardId.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = cardId.charAt(i) - '0';
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Bank name for the card number digits starting at offset, or "其他银行" if the BIN is unknown. */
    public static String getNameOfBank(char[] cardDigits, int offset) {
        String digits = new String(cardDigits, offset, cardDigits.length - offset);
        for (String[] bin : BINS) {
            if (digits.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "其他银行";
    }
}
