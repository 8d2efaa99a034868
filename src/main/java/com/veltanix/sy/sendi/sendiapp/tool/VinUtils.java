package com.veltanix.sy.sendi.sendiapp.tool;

/**
 * 车架号(VIN)校验 (ISO 3779 / GB 16735): 17 characters of digits and capital letters without
 * I, O and Q, whose 9th character is the weighted check digit (mod 11, 10 written as 'X').
 */
public class VinUtils {

    public static final VinUtils INSTANCE = new VinUtils();

    /**
     * Position 9 weighs 0, so the check digit itself adds nothing to the sum.
     */
    private static final int[] WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};

    private VinUtils() {
    }

    public boolean isVin(String vin) {
        if (vin == null || vin.length() != 17) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            int value = transliterate(vin.charAt(i));
            // I, O, Q, lowercase letters and any other character end the check here.
            if (value < 0) return false;
            sum += value * WEIGHTS[i];
        }
        int check = sum % 11;
        // Example: a sum of 351 gives 351 % 11 = 10, so the 9th character must be 'X'.
        return vin.charAt(8) == (check == 10 ? 'X' : (char) ('0' + check));
    }

    /**
     * The value a character counts for in the check sum, or -1 for a character a VIN may not hold.
     */
    private static int transliterate(char c) {
        // Letters never count as 0; each maps to a value from 1 to 9.
        if (c >= '0' && c <= '9') return c - '0';
        switch (c) {
            case 'A': case 'J': return 1;
            case 'B': case 'K': case 'S': return 2;
            case 'C': case 'L': case 'T': return 3;
            case 'D': case 'M': case 'U': return 4;
            case 'E': case 'N': case 'V': return 5;
            case 'F': case 'W': return 6;
            case 'G': case 'P': case 'X': return 7;
            case 'H': case 'Y': return 8;
            case 'R': case 'Z': return 9;
            default: return -1;
        }
    }
}
