/*
 * Checks each Vector3 operation against hand-worked values, and checks that no operation changes
 * its operands.
 */
package sanjay;

import static org.junit.Assert.*;

import org.junit.Test;

public class Vector3Test
{
    static void assertVector(double x, double y, double z, Vector3 v)
    {
        assertArrayEquals(new double[] {x, y, z}, v.values, 1e-12);
    }

    @Test
    public void arithmetic()
    {
        Vector3 a = new Vector3(3, 4, 0), b = new Vector3(1, 2, 3);
        assertVector(0, 0, 1, new Vector3(1, 0, 0).cross(new Vector3(0, 1, 0)));
        // (4·3−0·2, 0·1−3·3, 3·2−4·1) gives (12, −9, 2).
        assertVector(12, -9, 2, a.cross(b));
        assertVector(0.6, 0.8, 0, a.unit());
        assertEquals(5, a.magnitude(), 0);
        // 3·1 + 4·2 + 0·3 = 11.
        assertEquals(11, a.dot(b), 0);
        assertVector(4, 6, 3, a.add(b));
        assertVector(2, 2, -3, a.subtract(b));
        assertVector(3, 4, 0, a);
        assertVector(1, 2, 3, b);
    }
}
