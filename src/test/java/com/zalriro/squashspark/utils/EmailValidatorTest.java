/*
 * Pins the text helpers grouped in EmailValidator: email checks, pulling numbers and timestamps
 * out of labels, comparing dotted versions, extracting the parts of bracketed links and braced
 * keywords, parsing JSON maps and formatting device addresses.
 */
package com.zalriro.squashspark.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmailValidatorTest {
    @Test
    public void emailsNeedANameAHostAndADomain() {
        assertTrue(EmailValidator.isEmail("player.one@club.example.com"));
        // A host without a dotted domain, an empty name, a space in the name and null all return
        // false without throwing.
        assertFalse(EmailValidator.isEmail("player.one@club"));
        assertFalse(EmailValidator.isEmail("@club.com"));
        assertFalse(EmailValidator.isEmail("a b@club.com"));
        assertFalse(EmailValidator.isEmail(null));
    }

    @Test
    public void numbersComeOutOfWheelLabels() {
        // Digits and the decimal point are kept and the unit text is dropped; a label with no
        // digits gives the empty string.
        assertEquals("175", EmailValidator.extractNumber("175cm"));
        assertEquals("70.5", EmailValidator.extractNumber("70.5kg"));
        assertEquals("9", EmailValidator.extractNumber("9\""));
        assertEquals("", EmailValidator.extractNumber("lbs"));
        assertEquals(1514764800000L, EmailValidator.parseTimestamp("1514764800000"));
        // A text that is not a number parses to 0 instead of throwing.
        assertEquals(0, EmailValidator.parseTimestamp("clip"));
    }

    @Test
    public void versionsCompareNumberByNumber() {
        // True only when the second version is above the first. Parts compare as numbers, so 10 is
        // above 9, and a leading V is ignored. 1.2 does not count as newer than 1.2.0.
        assertTrue(EmailValidator.isNewerVersion("1.2.9", "1.2.10"));
        assertTrue(EmailValidator.isNewerVersion("1.2", "V1.2.1"));
        assertFalse(EmailValidator.isNewerVersion("1.2.0", "1.2"));
        assertFalse(EmailValidator.isNewerVersion("2.0", "1.9.9"));
    }

    @Test
    public void linkPartsAreFoundByTheirBrackets() {
        String text = "I agree to the [Terms of Use](http://host.example/terms)";
        // findValues gives the URL in parentheses and findLinkTexts gives the text in brackets,
        // each as a one-element list here.
        assertEquals(Collections.singletonList("http://host.example/terms"), EmailValidator.findValues(text));
        assertEquals(Collections.singletonList("Terms of Use"), EmailValidator.findLinkTexts(text));
        // textBefore gives the text up to the marker, and the whole text when the marker is
        // absent.
        assertEquals("I agree to the ", EmailValidator.textBefore("[", text));
        // Each braced word is a separate keyword, kept in order.
        assertEquals(Arrays.asList("Join", "now"), EmailValidator.findKeywords("{Join} {now}"));
        assertEquals("no marker", EmailValidator.textBefore("{", "no marker"));
    }

    @Test
    public void recordDataParsesAsAMapAndBadJsonAsAnEmptyOne() {
        assertEquals("120-15-300", EmailValidator.parseJsonMap("{\"3\":\"120-15-300\"}").get("3"));
        // Text that is not JSON yields an empty map rather than an exception.
        assertTrue(EmailValidator.parseJsonMap("not json").isEmpty());
        // Surrounding space is dropped, letters are uppercased and dashes become colons.
        assertEquals("AA:BB:CC:DD:EE:FF", EmailValidator.normalizeAddress(" aa-bb-cc-dd-ee-ff"));
    }
}
