/*
 * Turns a byte count into text using the largest binary unit it reaches, with 1024 steps and up to
 * two decimals.
 */
package com.quamebex.hjreader.ui.bwad;

import java.text.DecimalFormat;

public class StringUtils {
    private static final long K = 1024;
    private static final long M = (K * 1024);
    private static final long G = (M * 1024);
    private static final long T = (G * 1024);

    public static String bytesToHuman(long size) {
        long[] dividers = {T, G, M, K, 1};
        String[] units = {"TB", "GB", "MB", "KB", "B"};
        // Zero and negative sizes both give "0 B".
        if (size < 1)
            return "0 " + units[units.length - 1];
        String result = null;
        for (int i = 0; i < dividers.length; i++) {
            final long divider = dividers[i];
            // Dividers run largest first, so the first match sets the unit. For example, 1536 is
            // below M but at least K, giving 1.5 KB; the divider 1 catches anything smaller.
            if (size >= divider) {
                result = format(size, divider, units[i]);
                break;
            }
        }
        return result;
    }

    private static String format(long value, long divider, String unit) {
        double result =
                divider > 1
                        ? (double) value / divider
                        : (double) value;
        return new DecimalFormat("#.##").format(result) + " " + unit;
    }
}
