// Stand-in for Play Core review: the remote review-flow request (obfuscated name).
package z7;

public class e_2 implements Runnable {
    public final c8.j_2 source;

    public e_2(g service, c8.j_2 source, c8.j_2 source2) {
        this.source = source;
    }

    /** Without the Play Store the request fails. */
    @Override
    public void run() {
        source.a.setException(new com.google.android.play.core.review.ReviewException());
    }
}
