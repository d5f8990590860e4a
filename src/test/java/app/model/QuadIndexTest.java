/*
 * Checks how QuadIndex parses its string. A four-part comma string fills the fields in order and
 * prints back unchanged. Any other number of parts sets the slots to the snow drawable.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import com.quanedor.christmas.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuadIndexTest {

    @Test
    public void roundTripsFourParts() {
        QuadIndex q = new QuadIndex("3,4,5,6");
        assertEquals(5, q.third);
        assertEquals("3,4,5,6", new QuadIndex(q.toString()).toString());
    }

    @Test
    public void otherShapesFallBackToSnow() {
        // Three parts instead of four, so even the parsed values 1 and 2 are not kept.
        QuadIndex q = new QuadIndex("1,2,3");
        assertEquals(R.drawable.snow, q.first);
        assertEquals(R.drawable.snow, q.fourth);
    }
}
