// Stand-in for Google Mobile Ads OnUserEarnedRewardListener: c() = onUserEarnedReward.
package k4;

public interface n_2 {
    void c();
}
