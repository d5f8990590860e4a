package app.settings;

/** The same flags as config.Preferences, under the name the wallpaper imports. */
public class Preferences extends config.Preferences {
}
