package com.veltanix.sy.sendi.sendiapp.tool;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IdCardValidatorTest {

    @Test
    public void acceptsOnlyEighteenCharactersWithTheirCheckCodeAndARealPastBirthDate() {
        assertTrue(IdCardValidator.isValid("11010519491231002X"));
        assertTrue(IdCardValidator.isValid("110105199003070017"));
        // The same number as the first case but ending in 1 instead of X, so only the check code
        // is wrong.
        assertFalse(IdCardValidator.isValid("110105194912310021"));
        // Seventeen characters, then nineteen.
        assertFalse(IdCardValidator.isValid("11010519491231002"));
        assertFalse(IdCardValidator.isValid("11010519491231002X0"));
        // check codes are right for these, the dates are not: 31 Feb, and a day still to come
        assertFalse(IdCardValidator.isValid("110105194902310026"));
        assertFalse(IdCardValidator.isValid("110105209912310029"));
    }
}
