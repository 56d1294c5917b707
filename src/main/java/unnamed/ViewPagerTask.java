/*
 * Runs one of two actions, chosen by kind. Kind 0 sets ViewPager2's field e and the field l of its
 * object l to true. Any other kind casts the target to ViewPagerHost and calls its l().
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerTask extends BaseTask {
  public final int kind;
  public final Object target;

  public ViewPagerTask(Object target, int kind) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.kind) {
    case 0:
      ViewPager2 viewPager2 = (ViewPager2)this.target;
      viewPager2.e = true;
      (viewPager2.l).l = true;
      return;
    } 
    ((ViewPagerHost)this.target).l();
  }
}
