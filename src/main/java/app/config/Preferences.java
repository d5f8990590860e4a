package app.config;

/** The same flags as config.Preferences, under the name the screens import. */
public class Preferences extends config.Preferences {
}
