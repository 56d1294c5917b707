/*
 * Turns linear animation progress into progress that steps through the frames of an
 * AnimationDrawable, with each frame holding for its own share of the total duration. The
 * constructor copies the durations, in reverse order when reversed is true.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;

public final class FrameAnimationInterpolator implements TimeInterpolator {

    public int frameCount;

    public int[] frameDurations;

    public int totalDuration;

    public FrameAnimationInterpolator(AnimationDrawable drawable, boolean reversed) {
        frameCount = drawable.getNumberOfFrames();
        if (frameDurations == null || frameDurations.length < frameCount) {
            frameDurations = new int[frameCount];
        }
        int[] list = frameDurations;

        int total = 0;
        int duration;
        for (int i = 0; i < frameCount; i++) {
            list[i] = duration = drawable.getDuration(reversed ? frameCount - i - 1 : i);
            total += duration;
        }

        totalDuration = total;
    }

    @Override
    public float getInterpolation(float input) {
        // Example: durations 100 and 300 give a total of 400. Input 0.5 gives 200 ms; frame 0 is
        // passed with 100 ms left, so the result is 1/2 + 100/400 = 0.75.
        int elapsed = (int) (input * totalDuration + 0.5f);

        // Find the current frame number
        int[] durations = frameDurations;
        int numFrames = frameCount;

        int i;
        for (i = 0; i < numFrames; i++) {
            int duration = durations[i];
            if (elapsed < duration) {
                break;
            }

            elapsed -= duration;
        }
        int frameNumber = i;

        return (float) frameNumber / numFrames +
                (frameNumber < numFrames ? (float) elapsed / totalDuration : 0);
    }
}
