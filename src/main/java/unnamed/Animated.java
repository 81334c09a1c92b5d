package unnamed;

/**
 * Instances are keyed in AnimationManager, which needs a non-null getKey and a positive
 * getStepCount.
 */
public interface Animated {

    /**
     * Returns the unique identifier for this animation.
     *
     * @return the key used to identify this animation.
     */
    String getKey();

    /**
     * Returns the total number of steps in this animation.
     *
     * @return the number of steps in the animation.
     */
    int getStepCount();

    /**
     * Returns the current step of the animation.
     *
     * @return the current step index.
     */
    int getStep();

    /**
     * Sets the current step of the animation.
     *
     * @param step the step index to set.
     */
    void setStep(int step);

    /**
     * Indicates whether the animation is currently active.
     *
     * @return {@code true} if the animation is active; {@code false} otherwise.
     */
    boolean isActive();
}
