/*
 * Contract that a flexbox layout host implements so that layout code can read its items, padding,
 * flex settings and measure specs, and store the flex lines it computes. Items can be fetched by
 * plain or reordered index, and flex lines can be appended one at a time or replaced as a whole
 * list.
 */
package unnamed;

import android.view.View;

import com.google.android.flexbox.FlexLine;

import java.util.List;

public interface FlexItemContainer {

    void onNewFlexLine(View view, int spanIndex, int viewIndex, FlexLine flexLine);

    int getFlexItemCount();

    View getFlexItemAt(int index);

    int getDecorationLengthMainAxis(View view, int index, int indexInFlexLine);

    List getFlexLinesInternal();

    int getFlexDirection();

    /**
     * Takes the parent spec, the padding and the child dimension and returns the child's width
     * measure spec; getChildHeightMeasureSpec is the height counterpart.
     */
    int getChildWidthMeasureSpec(int widthSpec, int padding, int childDimension);

    int getPaddingBottom();

    int getPaddingEnd();

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingStart();

    int getPaddingTop();

    int getFlexWrap();

    int getJustifyContent();

    int getAlignItems();

    int getMaxLine();

    int getLargestMainSize();

    void addFlexLine(FlexLine flexLine);

    View getReorderedFlexItemAt(int index);

    int getChildHeightMeasureSpec(int heightSpec, int padding, int childDimension);

    int getSumOfMainSize();

    void addViewAt(int index, View view);

    boolean isMainAxisReversed();

    void setFlexLines(List flexLines);

    int indexOfView(View view);
}
