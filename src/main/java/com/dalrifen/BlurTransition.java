/*
 * Describes one scene of a blurred transition. A subclass inflates its view over a BlurView, may
 * report itself as animated, and gets a hook once its view is shown. Two preset Timing sets supply
 * enter, exit, start-delay and animation values. The slow set is several times longer than the
 * fast one, and only the fast set has no start delay.
 */
package com.dalrifen;

import android.view.LayoutInflater;
import android.view.View;

import eightbitlab.com.blurview.BlurView;

import java.io.Serializable;

public abstract class BlurTransition {

    public interface Timing extends Serializable {
        int getEnterDuration();

        int getExitDuration();

        int getStartDelay();

        int getAnimationDuration();
    }

    public static final Timing SLOW_TIMING = new Timing() {
        @Override
        public int getEnterDuration() {
            return 500;
        }

        @Override
        public int getExitDuration() {
            return 550;
        }

        @Override
        public int getStartDelay() {
            return 220;
        }

        @Override
        public int getAnimationDuration() {
            return 500;
        }
    };
    public static final Timing FAST_TIMING = new Timing() {
        @Override
        public int getEnterDuration() {
            return 170;
        }

        @Override
        public int getExitDuration() {
            return 150;
        }

        @Override
        public int getStartDelay() {
            return 0;
        }

        @Override
        public int getAnimationDuration() {
            return 120;
        }
    };

    public abstract View createView(LayoutInflater inflater, BlurView blurView);

    /**
     * False by default, so only subclasses that override this count as animated.
     */
    public boolean isAnimated() {
        return false;
    }

    /**
     * Empty by default, so overriding this hook is optional.
     */
    public void onViewShown(View view) {

    }
}
