package com.example.mvplibrary.utils.data_utils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Exact decimal arithmetic (through BigDecimal) for prices and sizes, so 0.1 + 0.2 stays 0.3.
 * String arguments that are empty or not numbers count as 0.
 */
public class Arith {

    /**
     * Scale of div results when none is given.
     */
    private static final int DEF_DIV_SCALE = 10;

    private Arith() {
    }

    public static double sub(double v1, double v2) {
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    public static double sub(String v1, String v2) {
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    public static Double mul(String v1, String v2) {
        return decimal(v1).multiply(decimal(v2)).doubleValue();
    }

    /**
     * The product rounded half up to scale decimals, e.g. mul("2.5", "3.333", 2) = 8.33.
     */
    public static BigDecimal mul(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        return decimal(v1).multiply(decimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * v1 / v2 rounded half up to 10 decimals.
     */
    public static double div(double v1, double v2) {
        return decimal(v1).divide(decimal(v2), DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * True when the list is not null and not empty.
     */
    public static boolean hasList(List<?> list) {
        return list != null && !list.isEmpty();
    }

    private static BigDecimal decimal(double v) {
        return new BigDecimal(Double.toString(v));
    }

    private static BigDecimal decimal(String v) {
        if (v == null || v.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
