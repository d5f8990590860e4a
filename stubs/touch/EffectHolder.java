// Stand-in for the AndEngine-style engine: the Scene (app.input.EffectHolder) under the lock screen's name.
package touch;

public class EffectHolder extends app.input.EffectHolder {
}
