// Stand-in for Play Core tasks: OnSuccessListener (obfuscated name).
package c8;

public interface c_2 {
    void b(Object result);
}
