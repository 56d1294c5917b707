/*
 * Builds and switches the caption row under a TextInputLayout, which shows either an error view or
 * a helper text view. addIndicator lazily creates the row's containers and counts their children,
 * so that emptied containers can be hidden. Every caption change goes through
 * animateToCaptionState, which either plays fade and slide animators or swaps the views at once.
 * currentAnimationState records the caption on screen and nextAnimationState the wanted one, and
 * shouldAnimateCaption picks between the two paths.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Manages the caption views of a text input layout: helper text and error.
 */
public final class CaptionViewManager {
  /**
   * Caption states: nothing, error, helper text. getCaptionView maps 1 and 2 to their views and 0
   * to null.
   */
  private static final int CAPTION_STATE_NONE = 0;
  private static final int CAPTION_STATE_ERROR = 1;
  private static final int CAPTION_STATE_HELPER_TEXT = 2;

  private static final int ANIMATION_DURATION = 167;
  private static final int ANIMATION_SLIDE_DURATION = 217;

  public final Context context;
  /**
   * Distance in pixels that an incoming caption slides from, read once from a dimension resource.
   */
  public final float captionTranslationYPx;

  public final TextInputLayout textInputLayout;

  @Nullable public LinearLayout indicatorArea;
  /**
   * indicatorsAdded counts every indicator, frame ones included, and errorViewsShown counts only
   * the frame's; each container is hidden when its count drops to 0.
   */
  public int indicatorsAdded;
  @Nullable public FrameLayout errorFrame;
  public int errorViewsShown;

  public int currentAnimationState;
  public int nextAnimationState;
  @Nullable public Animator captionAnimator;

  @Nullable public AppCompatTextView helperTextView;
  @Nullable public CharSequence helperText;
  public boolean helperTextEnabled;
  @Nullable public AppCompatTextView errorView;
  @Nullable public CharSequence errorText;
  public boolean errorEnabled;
  public int errorTextAppearance;
  @Nullable public ColorStateList errorViewTextColor;
  public int helperTextAppearance;
  @Nullable public Typeface typeface;
  @Nullable public ColorStateList helperViewTextColor;

  public CaptionViewManager(TextInputLayout textInputLayout) {
    context = textInputLayout.getContext();
    this.textInputLayout = textInputLayout;
    captionTranslationYPx = context.getResources().getDimensionPixelSize(MaterialDimens.design_textinput_caption_translate_y);
  }

  /**
   * Does nothing until the indicator area exists. Start and end padding are copied in relative
   * terms so they follow right-to-left layouts, while top and bottom are set to 0.
   */
  public void adjustIndicatorPadding() {
    if (indicatorArea == null || textInputLayout.c == null) {
      return;
    }

    WeakHashMap viewMap = ViewCompatState.viewMap;
    ViewPaddingCompat.setPaddingRelative(
        indicatorArea,
        ViewPaddingCompat.getPaddingStart(textInputLayout.c),
        0,
        ViewPaddingCompat.getPaddingEnd(textInputLayout.c),
        0);
  }

  public void addIndicator(TextView indicator, int index) {
    // The containers are built on the first call only. -1 and -2 are MATCH_PARENT and
    // WRAP_CONTENT, and the zero-width Space with weight 1 takes the leftover width, pushing later
    // indicators to the end.
    if (indicatorArea == null && errorFrame == null) {
      indicatorArea = new LinearLayout(context);
      indicatorArea.setOrientation(LinearLayout.HORIZONTAL);

      textInputLayout.addView(
          indicatorArea, -1, -2);
      errorFrame = new FrameLayout(context);

      indicatorArea.addView(
          errorFrame, -1, new FrameLayout.LayoutParams(-2, -2));

      Space expandingSpace = new Space(context);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0, 1f);
      indicatorArea.addView(expandingSpace, params);

      if (textInputLayout.c != null) {
        adjustIndicatorPadding();
      }
    }

    // Frame children stack in one slot, so indicators 0 and 1 share a place. With the frame at 0
    // and the space at 1, index 2 lands right after the space.
    if (isFrameIndicator(index)) {
      errorFrame.setVisibility(View.VISIBLE);
      errorFrame.addView(indicator);
      errorViewsShown++;
    } else {
      indicatorArea.addView(indicator, index);
    }

    indicatorArea.setVisibility(View.VISIBLE);
    indicatorsAdded++;
  }

  public void removeIndicator(@Nullable TextView indicator, int index) {
    if (indicatorArea == null) {
      return;
    }

    if (isFrameIndicator(index) && errorFrame != null) {
      errorViewsShown--;
      setViewGroupGoneIfEmpty(errorFrame, errorViewsShown);
      errorFrame.removeView(indicator);
    } else {
      indicatorArea.removeView(indicator);
    }

    indicatorsAdded--;
    setViewGroupGoneIfEmpty(indicatorArea, indicatorsAdded);
  }

  private static void setViewGroupGoneIfEmpty(ViewGroup container, int visibleChildrenCount) {
    if (visibleChildrenCount == 0) {
      container.setVisibility(View.GONE);
    }
  }

  // Indicators at index 0 and 1 are placed in the frame.
  private static boolean isFrameIndicator(int index) {
    return index == 0 || index == 1;
  }

  /**
   * Only a laid-out, enabled layout animates, and only when the target state differs, the view is
   * missing, or the text changes. For example, the same state with "Required" shown and "Required"
   * given returns false.
   */
  public boolean shouldAnimateCaption(@Nullable TextView captionView, @Nullable CharSequence newCaptionText) {
    WeakHashMap viewMap = ViewCompatState.viewMap;
    return ViewAttachCompat.isLaidOut(textInputLayout)
        && textInputLayout.isEnabled()
        && (nextAnimationState != currentAnimationState
            || captionView == null
            || !TextUtils.equals(captionView.getText(), newCaptionText));
  }

  /**
   * Reads the target state, so this is true as soon as an error is requested, even mid-animation;
   * an empty text counts as no error.
   */
  public boolean isErrorShowing() {
    return nextAnimationState == CAPTION_STATE_ERROR
        && errorView != null && !TextUtils.isEmpty(errorText);
  }

  @Nullable
  public TextView getCaptionView(int captionState) {
    if (captionState == CAPTION_STATE_ERROR) {
      return errorView;
    } else if (captionState == CAPTION_STATE_HELPER_TEXT) {
      return helperTextView;
    } else {
      return null;
    }
  }

  /**
   * Cancels any running animation first. When the error is current, the target becomes helper text
   * if it is enabled and non-empty, else none: with helper "Optional" enabled, state 1 leads to 2.
   * Passing null as the new text makes a still-filled errorView count as changed.
   */
  public void clearErrorText() {
    errorText = null;
    cancelCaptionAnimator();
    if (currentAnimationState == CAPTION_STATE_ERROR) {
      if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
        nextAnimationState = CAPTION_STATE_HELPER_TEXT;
      } else {
        nextAnimationState = CAPTION_STATE_NONE;
      }
    }

    animateToCaptionState(
        currentAnimationState, nextAnimationState, shouldAnimateCaption(errorView, null));
  }

  public void cancelCaptionAnimator() {
    if (captionAnimator != null) {
      captionAnimator.cancel();
    }
  }

  /**
   * The animated path keeps the set in captionAnimator so it can be cancelled, and hands both
   * states and views to CaptionAnimatorListener; it does not set currentAnimationState here. The
   * immediate path shows the new caption at full alpha, makes the old one INVISIBLE so it keeps
   * its space, clears an outgoing error's text and records toState.
   */
  public void animateToCaptionState(int fromState, int toState, boolean animate) {
    if (animate) {
      AnimatorSet set = new AnimatorSet();
      captionAnimator = set;

      ArrayList<Animator> animators = new ArrayList<>();
      createCaptionAnimators(animators, helperTextEnabled, helperTextView, CAPTION_STATE_HELPER_TEXT, fromState, toState);
      createCaptionAnimators(animators, errorEnabled, errorView, CAPTION_STATE_ERROR, fromState, toState);
      AnimatorSetHelper.playTogether(set, animators);

      final TextView toInvisibleView = getCaptionView(fromState);
      final TextView inVisibleView = getCaptionView(toState);
      set.addListener(
          new CaptionAnimatorListener(this, toState, toInvisibleView, fromState, inVisibleView));
      set.start();
    } else {
      if (fromState != toState) {
        if ((toState != CAPTION_STATE_NONE)) {
          final TextView newCaption = getCaptionView(toState);
          if (newCaption != null) {
            newCaption.setVisibility(View.VISIBLE);
            newCaption.setAlpha(1);
          }
        }

        if ((fromState != CAPTION_STATE_NONE)) {
          final TextView currentCaption = getCaptionView(fromState);
          if (currentCaption != null) {
            currentCaption.setVisibility(View.INVISIBLE);
            if (fromState == CAPTION_STATE_ERROR) {
              currentCaption.setText(null);
            }
          }
        }
        currentAnimationState = toState;
      }
    }

    textInputLayout.q();
    textInputLayout.t(animate, false);
    textInputLayout.u();
  }

  /**
   * Adds animators only for an enabled, existing view that enters or leaves. For example, going
   * from error to helper, the helper fades to 1 over 167 ms and slides from -captionTranslationYPx
   * to 0 over 217 ms, while the error only fades to 0.
   */
  public void createCaptionAnimators(
      ArrayList<Animator> animators, boolean captionEnabled, TextView captionView, int captionState, int fromState, int toState) {
    if (captionView == null || !captionEnabled) {
      return;
    }
    if (captionState == toState || captionState == fromState) {
      boolean shown = captionState == toState;
      Animator animator = ObjectAnimator.ofFloat(captionView, View.ALPHA, shown ? 1 : 0);
      animator.setDuration(ANIMATION_DURATION);
      animator.setInterpolator(Interpolators.fadeInterpolator);
      animators.add(animator);
      if (captionState == toState) {
        Animator translator = ObjectAnimator.ofFloat(
            captionView, View.TRANSLATION_Y, -captionTranslationYPx, 0);
        translator.setDuration(ANIMATION_SLIDE_DURATION);
        translator.setInterpolator(Interpolators.slideInterpolator);
        animators.add(translator);
      }
    }
  }
}
