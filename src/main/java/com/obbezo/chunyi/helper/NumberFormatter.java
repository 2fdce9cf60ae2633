/*
 * Formats counts for display in units of 10,000 (万). Values of zero or less become "0", values
 * below 10000 are shown as they are, and larger values are divided by 10000 and rounded half-up to
 * one decimal. The reader and word variants add their own suffixes.
 */
package com.obbezo.chunyi.helper;

import java.math.BigDecimal;

public class NumberFormatter {
    public static String formatCount(long number){
        String ret;
        if (number <= 0){
            ret = "0";
        }else  if (number < 10000){
            ret = String.valueOf(number);
        }else  {
            // For example, 123456 becomes 12.3456, which rounds to 12.3 and gives "12.3万". 150000
            // gives "15.0万", because doubleValue keeps the ".0".
            ret = String.valueOf(new BigDecimal((double) number / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()) +"万";
        }
        return ret;
    }

    public static String formatReaderCount(long number){
        String ret;
        if (number <= 0){
            ret = "0人阅读";
        }else  if (number < 10000){
            ret = String.valueOf(number) + "人阅读";
        }else  {
            ret = String.valueOf(new BigDecimal((double) number / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()) +"万人阅读";
        }
        return ret;
    }

    public static String formatWordCount(long number){
        String ret;
        if (number <= 0){
            // Unlike the branches below, zero or negative input gets no "字" suffix.
            ret = "0";
        }else if (number < 10000){
            ret = String.valueOf(number) + "字";
        }else{
            ret = String.valueOf(new BigDecimal((double) number / 10000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()) +"万字";
        }
        return ret;
    }
}
