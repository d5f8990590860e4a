/*
 * Holds only adIndex, which the constructor sets.
 */
package app.model;

/** The native-ad row of the chooser list. */
public class AdItem extends androidx.activity.result.c_2 {
    public int adIndex;

    public AdItem(int adIndex) {
        this.adIndex = adIndex;
    }
}
