/*
 * Both values are public and set by the constructor. LockClickListener sends imageName on as
 * img_name.
 */
package app.model;

/** One picture of the chooser list: its file name in the data folder and whether it is locked. */
public class PictureItem extends androidx.activity.result.c_2 {
    public String imageName;
    public boolean locked;

    public PictureItem(String imageName, boolean locked) {
        this.imageName = imageName;
        this.locked = locked;
    }
}
