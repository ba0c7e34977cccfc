/*
 * Checks FileDataHelper's size and duration text against worked values.
 */
package com.ralvonex.VideoPlayer.helperClasses;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class FileDataHelperTest {

    @Test
    public void fileSizeTakesTheLargestWholeUnit() {
        // Fixing the locale keeps the grouping comma in "1,023 B" and the decimal point
        // independent of the machine.
        Locale.setDefault(Locale.US);
        assertEquals("0", FileDataHelper.getFileSize(0));
        assertEquals("1,023 B", FileDataHelper.getFileSize(1023));
        // 1536 / 1024 = 1.5. Below, 5,000,000 / 1,048,576 ≈ 4.77, which rounds to 4.8.
        assertEquals("1.5 KB", FileDataHelper.getFileSize(1536));
        assertEquals("4.8 MB", FileDataHelper.getFileSize(5_000_000));
    }

    @Test
    public void durationShowsHoursFromOneHour() {
        assertEquals("00:00", FileDataHelper.getFileDurationFormated(999));
        assertEquals("59:59", FileDataHelper.getFileDurationFormated(3_599_999));
        // 3,725,000 ms is one hour, two minutes and five seconds. Under one hour, only minutes and
        // seconds show.
        assertEquals("01:02:05", FileDataHelper.getFileDurationFormated(3_725_000));
    }
}
