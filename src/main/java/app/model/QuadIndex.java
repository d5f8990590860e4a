/*
 * Holds four ints that round-trip through a comma-joined string: toString writes "a,b,c,d" and the
 * String constructor reads it back, while the no-argument constructor sets all four to 1.
 */
package app.model;

import com.quanedor.christmas.R;

public final class QuadIndex {
    public int first, second, third, fourth;

    public QuadIndex() {
        first = 1;
        second = 1;
        third = 1;
        fourth = 1;
    }

    @Override
    public String toString() {
        return first + "," + second + "," + third + "," + fourth;
    }

    public QuadIndex(String value) {
        String[] parts = value.split(",");
        if (parts.length == 4) {
            first = Integer.parseInt(parts[0]);
            second = Integer.parseInt(parts[1]);
            third = Integer.parseInt(parts[2]);
            fourth = Integer.parseInt(parts[3]);
            return;
        }
        // Any part count other than four, such as "1,2,3", sets all fields to the snow drawable
        // id; a non-numeric part throws NumberFormatException instead.
        first = R.drawable.snow;
        second = R.drawable.snow;
        third = R.drawable.snow;
        fourth = R.drawable.snow;
    }
}
