/*
 * Declares how blurred scenes are registered, switched with a Timing, checked for a running
 * transition, and given a callback before starting.
 */
package com.dalrifen;

public interface TransitionController {
    void addScene(BlurTransition transition);

    void transitionTo(BlurTransition states, BlurTransition.Timing timing);

    boolean isRunning();

    void setCallback2(Runnable callback);

    void start2();
}
