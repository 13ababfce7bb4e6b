package com.lornero.utils.util;

public class MathUtils {

    /** Rounds half up to a whole number. */
    public static int DoubleToInt(double value) {
        return (int) Math.round(value);
    }

    /** Rounds half up to a whole number. */
    public static int FloatToInt(float value) {
        return Math.round(value);
    }

    /** The guarantee fee in whole yuan: the amount times the rate, rounded half up. */
    public static int ToComputerAssureRate(int amount, double rate) {
        return (int) Math.round(amount * rate);
    }

    /** Expected delivery minutes for a distance in km: 30 minutes to pick up, then 4 minutes a km. */
    public static int getAutoOdrerTime(int km) {
        return 30 + km * 4;
    }
}
