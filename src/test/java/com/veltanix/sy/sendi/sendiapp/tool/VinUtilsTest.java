package com.veltanix.sy.sendi.sendiapp.tool;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VinUtilsTest {

    @Test
    public void acceptsOnlySeventeenAllowedCharactersWithTheirCheckDigit() {
        assertTrue(VinUtils.INSTANCE.isVin("1M8GDM9AXKP042788"));
        // The ninth character, the check digit, is 1 instead of X; nothing else changes.
        assertFalse(VinUtils.INSTANCE.isVin("1M8GDM9A1KP042788"));
        // Sixteen characters.
        assertFalse(VinUtils.INSTANCE.isVin("1M8GDM9AXKP04278"));
        // I, O and Q stand where 1 and 0 were, so a reader counting them as 1 and 0 would pass them
        assertFalse(VinUtils.INSTANCE.isVin("IM8GDM9AXKP042788"));
        assertFalse(VinUtils.INSTANCE.isVin("1M8GDM9AXKPO42788"));
        assertFalse(VinUtils.INSTANCE.isVin("1M8GDM9AXKPQ42788"));
    }
}
