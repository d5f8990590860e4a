// Stand-in for the AndEngine-style engine: FontManager.
package app.fonts;

public class FontManager {
}
