package com.veltanix.sy.sendi.sendiapp.tool;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验 (GB 11643): 18 characters, 17 digits and a check character ('0'-'9' or 'X') by
 * ISO 7064 MOD 11-2, with a real birth date (yyyyMMdd at positions 7-14) not after today.
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValid(String idCard) {
        if (idCard == null || idCard.length() != 18) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = idCard.charAt(i);
            // Only digits in the first 17 places; 'X' may appear only as the check character.
            if (c < '0' || c > '9') return false;
            sum += (c - '0') * WEIGHTS[i];
        }
        // The remainder picks the check character. Example: sum % 11 == 2 requires 'X'; a
        // lowercase 'x' fails.
        if (idCard.charAt(17) != CHECK_CODES[sum % 11]) return false;
        return isBirthDate(idCard.substring(6, 14));
    }

    private static boolean isBirthDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing, so a date like 19990230 is rejected instead of rolled into March.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(yyyyMMdd, position);
        // The index test rejects a parse that stopped before the end of the text.
        return date != null && position.getIndex() == yyyyMMdd.length()
                && !date.after(new Date());
    }
}
