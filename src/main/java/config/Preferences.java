/*
 * Two global display flags shared across screens; showMusicButton is a boxed Boolean that starts
 * as false.
 */
package config;

/** Display flags of the settings screens and the wallpaper. */
public class Preferences {
    public static boolean darkTheme;
    public static Boolean showMusicButton = Boolean.FALSE;
}
