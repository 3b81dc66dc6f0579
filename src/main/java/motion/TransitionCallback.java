/*
 * Two no-argument hooks, one for a transition's start and one for its completion.
 */
package motion;

/**
 * The two transition callbacks that ProgressMotionHelper receives.
 */
public interface TransitionCallback {
    void onTransitionStarted();

    void onTransitionCompleted();
}
