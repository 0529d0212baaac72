/*
 * Unit tests that pin how DeviceInfomethods formats memory sizes given in kB and maps battery
 * codes to labels.
 */
package com.elnetra.ramboosterlite.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DeviceInfomethodsTest {

    @Test
    public void sizesTakeTheLargestUnitThatKeepsThemAtOneOrMore() {
        assertEquals("1023.0 kB", DeviceInfomethods.memoryinkbgbtb(1023));
        assertEquals("1.0 MB", DeviceInfomethods.memoryinkbgbtb(1024));
        // Dividing 3984588 kB by 1024 twice gives about 3.80, so the expected text is 3.8 GB.
        assertEquals("3.8 GB", DeviceInfomethods.memoryinkbgbtb(3984588));
        // TB is the largest unit, so values past 1024 TB stay in TB rather than rolling over.
        assertEquals("2048.0 TB", DeviceInfomethods.memoryinkbgbtb(2048.0 * 1024 * 1024 * 1024));
        assertEquals(2.35, DeviceInfomethods.round(2.345, 2), 0);
    }

    @Test
    public void batteryValuesOutsideTheKnownOnesReadUnknown() {
        assertEquals("Unknown", DeviceInfomethods.getBatteryHealth(-1));
        assertEquals("Unknown", DeviceInfomethods.getBatteryStatus(-1));
        assertEquals("Unknown", DeviceInfomethods.getBatteryPlugged(-1));
        // Zero is a known plug code, so it reads On battery rather than Unknown.
        assertEquals("On battery", DeviceInfomethods.getBatteryPlugged(0));
    }
}
