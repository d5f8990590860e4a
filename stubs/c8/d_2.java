// Stand-in for Play Core tasks: TaskExecutors (obfuscated name).
package c8;

public class d_2 {
    /** MAIN_THREAD. */
    public static final l_2 a = new l_2();
}
