// Stand-in for the AndEngine-style engine: a render panel; nothing is drawn.
package panel;

public class PanelView {
}
