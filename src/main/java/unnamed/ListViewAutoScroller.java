/*
 * Drives automatic scrolling of a ListView from touch positions. onTouch passes each event to
 * handleTouch, which turns the touch's distance from each edge into target velocities through
 * computeTargetVelocity and computeEdgeValue and stores them in the shared ScrollRampState. If
 * canScrollList finds room in that direction, handleTouch starts a TaskRunnable, either after a
 * delay or at once. Up and cancel events go to finishScrolling, which pins the ramp-down stop
 * point. The scheduled, animating and needsReset flags coordinate these steps across one gesture,
 * and nothing happens until enabled is set.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

/**
 * Scrolls a {@link ListView} automatically while a touch is held near its top or bottom edge.
 */
public final class ListViewAutoScroller implements View.OnTouchListener
{
    /**
     * Used as the default delay before the first scroll step of a gesture.
     */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public final View view;
    /**
     * Starts false, so handleTouch ignores every event until a caller sets it.
     */
    public boolean enabled;
    /**
     * Selects the computeEdgeValue mode. Modes 0 and 1 share the in-zone ramp, mode 1 also returns
     * 1 for positions outside the view while scheduled, and mode 2 measures only how far outside
     * the view the touch is.
     */
    public int edgeType;
    /**
     * Per-axis arrays, where index 0 is horizontal and 1 is vertical. This one gives the edge zone
     * size as a fraction of the view size, capped by maximumEdges.
     */
    public final float[] relativeEdges;
    public final float[] maximumEdges;
    /**
     * Velocity per unit of target view size; it is multiplied by the target size before clamping
     * to the minimum and maximum.
     */
    public final float[] relativeVelocity;
    public final float[] minimumVelocity;
    public final float[] maximumVelocity;
    public int delay;
    /**
     * Set once scrolling has started in a gesture, so later starts run immediately; cleared on
     * ACTION_DOWN.
     */
    public boolean needsReset;
    public boolean eatingTouch;
    public final ScrollRampState scrollState;
    public final ListView listView;
    public final AccelerateInterpolator interpolator;
    public TaskRunnable scroller;
    /**
     * scheduled marks scrolling as active for this gesture; animating is set with it when
     * scrolling starts and is checked by finishScrolling.
     */
    public boolean scheduled;
    public boolean animating;

    public ListViewAutoScroller(ListView view)
    {
        scrollState = new ScrollRampState();
        interpolator = new AccelerateInterpolator();
        relativeEdges = (new float[] {
                0.0F, 0.0F
            });
        maximumEdges = (new float[] {
                Float.MAX_VALUE, Float.MAX_VALUE
            });
        relativeVelocity = (new float[] {
                0.0F, 0.0F
            });
        minimumVelocity = (new float[] {
                0.0F, 0.0F
            });
        maximumVelocity = (new float[] {
                Float.MAX_VALUE, Float.MAX_VALUE
            });
        this.view = view;
        // Velocity limits scale with screen density and are rounded to whole thousandths. At
        // density 2 the max is (int)(3150.5)/1000 = 3.15 and the min is (int)(630.5)/1000 = 0.63.
        float f1 = Resources.getSystem().getDisplayMetrics().density;
        float f = (int)(1575F * f1 + 0.5F) / 1000F;
        maximumVelocity[0] = f;
        maximumVelocity[1] = f;
        f = (int)(f1 * 315F + 0.5F) / 1000F;
        minimumVelocity[0] = f;
        minimumVelocity[1] = f;
        edgeType = 1;
        maximumEdges[0] = Float.MAX_VALUE;
        maximumEdges[1] = Float.MAX_VALUE;
        relativeEdges[0] = 0.2F;
        relativeEdges[1] = 0.2F;
        relativeVelocity[0] = 0.001F;
        relativeVelocity[1] = 0.001F;
        delay = tapTimeout;
        scrollState.rampUpDuration = 500;
        scrollState.rampDownDuration = 500;
        listView = view;
    }

    public static float clamp(float f, float f1, float f2)
    {
        // The upper bound is checked first, so if f1 exceeds f2, every value above f2 yields f2.
        if (f > f2)
        {
            return f2;
        }

        if (f < f1)
        {
            return f1;
        }
        else
        {
            return f;
        }
    }

    // How deep position f lies inside an edge zone of size f1.
    public final float computeEdgeValue(float f, float f1)
    {
        float f2 = 0.0F;

        // A zero-size zone yields 0, which avoids dividing by zero below.
        if (f1 == 0.0F)
        {
            return 0.0F;
        }

        switch (edgeType)
        {
            case 0:
            case 1:
                if (f < f1)
                {
                    // Inside the zone the value falls linearly from 1 at the edge to 0 at the
                    // zone's inner limit: with f1 = 100, f = 25 gives 0.75.
                    if (f >= 0.0F)
                    {
                        return 1.0F - f / f1;
                    }

                    // A negative f lies outside the view. There, only a scheduled edgeType 1 keeps
                    // full strength 1; otherwise the result is 0.
                    if (!scheduled)
                    {
                        return 0.0F;
                    }

                    if (edgeType == 1)
                    {
                        return 1.0F;
                    }
                }

                return f2;

            case 2:
                if (f < 0.0F)
                {
                    return f / -f1;
                }
                else
                {
                    return 0.0F;
                }
        }

        return 0.0F;
    }

    // Scroll velocity along axis i for a touch at f in a view of size f1, scaled by target size f2.
    public final float computeTargetVelocity(float f, float f1, float f2, int i)
    {
        float f4 = maximumEdges[i];
        // One zone size serves both edges, f for the leading edge and f1 - f for the trailing one;
        // their difference is the signed pull, negative toward the leading edge. With height 500
        // the zone is 100, and a touch at 20 gives 0 - 0.8 = -0.8.
        float edgeSize = clamp(relativeEdges[i] * f1, 0.0F, f4);
        float edgeValue = computeEdgeValue(f, edgeSize);
        float f3 = computeEdgeValue(f1 - f, edgeSize) - edgeValue;
        float value;

        // The magnitude goes through the accelerate curve, which is x squared at its default
        // factor, and the sign is kept: -0.8 becomes -0.64.
        if (f3 < 0.0F)
        {
            value = clamp(-interpolator.getInterpolation(-f3), -1F, 1.0F);
        }
        else if (!(f3 > 0.0F))
        {
            value = 0.0F;
        }
        else
        {
            value = clamp(interpolator.getInterpolation(f3), -1F, 1.0F);
        }

        // Speed is value times relativeVelocity times target size, clamped to the per-axis limits.
        // 0.64 * 0.001 * 500 = 0.32 is raised to the 0.63 minimum at density 2, giving -0.63.
        if (value != 0.0F)
        {
            float f5 = relativeVelocity[i];
            float min = minimumVelocity[i];
            float max = maximumVelocity[i];
            float scaled = f5 * f2;

            if (value > 0.0F)
            {
                return clamp(value * scaled, min, max);
            }
            else
            {
                return -clamp(-value * scaled, min, max);
            }
        }

        return 0.0F;
    }

    public final boolean handleTouch(View view, MotionEvent motionevent)
    {
        if (!enabled)
        {
            return false;
        }

        // Masked actions: 0 (down) starts a gesture, 1 (up) and 3 (cancel) stop scrolling, and 2
        // (move) updates velocities; all others are ignored.
        switch (motionevent.getActionMasked())
        {
            case 0:
                eatingTouch = true;
                needsReset = false;
                break;

            case 1:
                finishScrolling();
                return false;

            case 3:
                finishScrolling();
                return false;

            case 2:
                break;

            default:
                return false;
        }

        float velocityX = computeTargetVelocity(motionevent.getX(), view.getWidth(), this.view.getWidth(), 0);
        float velocityY = computeTargetVelocity(motionevent.getY(), view.getHeight(), this.view.getHeight(), 1);
        ScrollRampState state = scrollState;
        state.targetVelocityX = velocityX;
        state.targetVelocityY = velocityY;

        // Scrolling starts only when it is not already running and the vertical target has room in
        // its direction. The TaskRunnable is created once and reused.
        if (!scheduled && canScrollList())
        {
            if (scroller == null)
            {
                this.scroller = new TaskRunnable(this, 4);
            }

            scheduled = true;
            animating = true;

            // The first start of a gesture waits delay ms on the animation timeline. Later starts
            // in the same gesture, or a zero delay, run immediately.
            if (!needsReset && delay > 0)
            {
                ViewAnimationCompat.postOnAnimationDelayed(this.view, scroller, delay);
            }
            else
            {
                scroller.run();
            }

            needsReset = true;
        }

        return false;
    }

    public final void finishScrolling()
    {
        // While animating, only the scheduled flag is cleared; otherwise the ramp-down is pinned
        // to the current time.
        if (animating)
        {
            scheduled = false;
        }
        else
        {
            ScrollRampState state = scrollState;

            // Elapsed time since the ramp started is clamped to [0, rampDownDuration]: 700 ms with
            // a 500 ms ramp gives 500, and a negative gap gives 0. The current ramp value and time
            // become the stop point.
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            int j = (int)(currentAnimationTimeMillis - state.startTime);
            int i = j;

            if (j > state.rampDownDuration)
            {
                i = state.rampDownDuration;
            }

            j = i;

            if (i < 0)
            {
                j = 0;
            }

            state.effectiveRampDown = j;
            state.stopValue = state.getValueAt(currentAnimationTimeMillis);
            state.stopTime = currentAnimationTimeMillis;
        }
    }

    public final boolean canScrollList()
    {
        ScrollRampState state = scrollState;
        float f = state.targetVelocityY;
        // Sign of the vertical target. A zero velocity makes 0/0 NaN, which casts to 0, so no
        // scrolling is reported.
        int j = (int)(f / Math.abs(f));
        Math.abs(state.targetVelocityX);
        boolean flag;
        if (j != 0)
        {
            ListView listview = listView;
            int l = listview.getCount();
            // An empty adapter (count 0) always returns false.
            if (l != 0)
            {
                int k = listview.getChildCount();
                int i1 = listview.getFirstVisiblePosition();
                if (j > 0)
                {
                    // Scrolling down is blocked only when the last item is visible and its bottom
                    // fits within the list's height.
                    if ((i1 + k >= l) && (listview.getChildAt(k - 1).getBottom() <= listview.getHeight()))
                    {
                        flag = false;
                    } else
                    {
                        flag = true;
                    }
                } else
                {
                    flag = true;
                    // Scrolling up is blocked when the first visible position is 0 and that
                    // child's top is not above the list.
                    if (j >= 0 || i1 <= 0 && listview.getChildAt(0).getTop() >= 0)
                    {
                        return false;
                    }
                }

                return flag;
            } else
            {
                return false;
            }
        } else
        {
            return false;
        }
    }

    /**
     * handleTouch's result is ignored and false is returned, so the ListView still receives every
     * event for its own handling.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        handleTouch(view, motionevent);
        return false;
    }
}
