// Stand-in for AndroidX (obfuscated shared base): behaviourless common base of the chooser's list models.
package androidx.activity.result;

public class c_2 {
}
