package com.example.user.poverty2_1.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The area point the app uses for Binzhou (lon 118.024862, lat 37.434667). The expected values
 * were worked out separately with the same published formulas.
 */
public class CoordinateTest {

    private static final double LON = 118.024862;
    private static final double LAT = 37.434667;

    /** metres between two points, flat-earth approximation (fine for a few km) */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dy = (lat2 - lat1) * 111195.0;
        double dx = (lon2 - lon1) * 111195.0 * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        return Math.sqrt(dx * dx + dy * dy);
    }

    @Test
    public void bd09ToGcj02() {
        double[] gcj = Coordinate.bd092GCJ(LON, LAT);
        assertEquals(118.018260786, gcj[0], 1e-8);
        assertEquals(37.429023134, gcj[1], 1e-8);
        double shift = metres(LAT, LON, gcj[1], gcj[0]);
        assertTrue("shift " + shift, shift > 700 && shift < 1100);
    }

    @Test
    public void wgs84ToGcj02() {
        double[] gcj = Coordinate.wgs2GCJ(LAT, LON);
        assertEquals(37.435493619, gcj[0], 1e-8);
        assertEquals(118.030942043, gcj[1], 1e-8);
        double shift = metres(LAT, LON, gcj[0], gcj[1]);
        assertTrue("shift " + shift, shift > 100 && shift < 700);
    }
}
