package com.lornero.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class YMDUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * Checks a mainland ID card number: 18 characters (17 digits, a valid birth date at 6..14 and
     * the ISO 7064 check character) or the old 15-digit form (birth date yyMMdd at 6..12).
     */
    public static boolean validateCard(String card) {
        if (card == null) {
            return false;
        }
        String id = card.toUpperCase();
        if (id.matches("\\d{15}")) {
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[\\dX]") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return id.charAt(17) == CHECK_CODES.charAt(sum % 11);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date.getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
