/*
 * Pins down how SDKVersion.parse reads version text and how the results print, order, hash and
 * convert to numbers.
 */
package com.daltedex.lamech.push.client;

import static com.daltedex.lamech.push.client.SDKVersion.parse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDKVersionTest {
    /**
     * Checks each neighbouring pair both ways, so compareTo must rise strictly along the list.
     */
    private static void assertOrdered(String... versions) {
        for (int i = 1; i < versions.length; i++) {
            assertTrue(versions[i - 1] + " < " + versions[i], parse(versions[i - 1]).compareTo(parse(versions[i])) < 0);
            assertTrue(parse(versions[i]).compareTo(parse(versions[i - 1])) > 0);
        }
    }

    @Test
    public void parsesPrintsAndOrdersVersions() {
        assertEquals("2.3.4-beta2", parse("2.3.4-beta2").toString());
        // Parts compare as numbers: 1.9 precedes 1.10.
        assertOrdered("1.9", "1.10", "1.10.1", "2.0");
    }

    @Test
    public void refusesWhatIsNoVersion() {
        // Each of these must throw, from empty text to a non-numeric part.
        for (String text : new String[]{"", "2", ".2", "-1.2", "+1.2", "1.", "1.x"}) {
            assertThrows(text, NumberFormatException.class, () -> parse(text));
        }
    }

    @Test
    public void incrementOfMoreThanNineDigitsStaysInTheFeature() {
        // A ten-digit part exceeds int range yet must print unchanged and sort before 1.2.1.
        SDKVersion version = parse("1.2.1234567890");
        assertEquals("1.2.1234567890", version.toString());
        assertOrdered("1.2.1234567890", "1.2.1");
    }

    @Test
    public void stagesAndStageNumbers() {
        // Stages rise SNAPSHOT, alpha, beta, rc, then the release; a stage's number orders within
        // it.
        assertOrdered("1.0-SNAPSHOT", "1.0-alpha", "1.0-alpha2", "1.0-beta1", "1.0-rc1", "1.0");
        assertEquals(parse("1.0-rc"), parse("1.0-rc0"));
    }

    @Test
    public void featureIsComparedBeforeStage() {
        // Feature a before b decides, though rc outranks SNAPSHOT.
        assertOrdered("1.0a-rc1", "1.0b-SNAPSHOT");
        assertEquals("2.3-x-rc1", parse("2.3-rc1-x").toString());
        assertEquals(parse("2.3-x-rc1"), parse("2.3-rc1-x"));
    }

    @Test
    public void equalVersionsHashAlike() {
        // A trailing zero part changes neither equality nor hashCode.
        assertEquals(parse("1.0"), parse("1.0.0"));
        assertEquals(parse("1.0").hashCode(), parse("1.0.0").hashCode());
        assertNotEquals(parse("1.0"), parse("1.0-beta"));
    }

    @Test
    public void numberValues() {
        // 1.10 converts to 1.1; intValue keeps the major part 3.
        assertEquals(1.1f, parse("1.10").floatValue(), 0f);
        assertEquals(1.1, parse("1.10").doubleValue(), 0);
        assertEquals(3, parse("3.2.1").intValue());
    }
}
