package com.veltanix.sy.sendi.sendiapp.tool.split;

import com.veltanix.demo.basis.trust.TrustLog;

public class StringSplitter {

    /**
     * 按照分号拆分字符串
     */
    public static String[] splitBySemicolon(String str) {

        String[] split = null;
        if (str != null) {
            split = str.split(";");
            for (int s = 0; s < split.length; s++) {
                TrustLog.log("split :" + split[s]);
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
            for (int s = 0; s < split.length; s++) {
                TrustLog.log("split :" + split[s]);
            }
        }

        return split;
    }
}
