/*
 * Splits a string on semicolons or on commas, logging each piece through TrustLog; null input
 * gives null.
 */
package com.veltanix.sy.sendi.sendiapp.tool.split;

import com.veltanix.demo.basis.trust.TrustLog;

public class StringSplitter {

    /**
     * 按照分号拆分字符串
     */
    public static String[] splitBySemicolon(String str) {

        String[] split = null;
        if (str != null) {
            // String.split drops trailing empty pieces, so "a;;b;" gives ["a", "", "b"], and an
            // empty string gives [""].
            split = str.split(";");
            for (int i = 0; i < split.length; i++) {
                TrustLog.log("split :" + split[i]);
            }
        }

        return split;
    }

    /**
     * 按照逗号拆分字符串
     */
    public static String[] splitByComma(String str) {

        String[] split = null;
        if (str != null) {
            split = str.split(",");
            for (int i = 0; i < split.length; i++) {
                TrustLog.log("split :" + split[i]);
            }
        }

        return split;
    }
}
