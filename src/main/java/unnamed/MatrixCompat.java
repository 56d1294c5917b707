/*
 * Calls the View matrix methods behind flags that every instance shares. The first
 * NoSuchMethodError from a method clears that method's flag. From then on, calls to that method do
 * nothing.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public abstract class MatrixCompat extends MatrixBase {
  /**
   * These flags are static and unsynchronized, and this class never sets one back to true.
   */
  public static boolean animationMatrixSupported = true;
  
  public static boolean globalMatrixSupported = true;
  
  public static boolean localMatrixSupported = true;
  
  public void setAnimationMatrixCompat(View view, Matrix matrix) {
    if (animationMatrixSupported)
      try {
        view.setAnimationMatrix(matrix);
      } catch (NoSuchMethodError noSuchMethodError) {
        animationMatrixSupported = false;
      }  
  }
  
  public void transformMatrixToGlobalCompat(View view, Matrix matrix) {
    if (globalMatrixSupported)
      try {
        view.transformMatrixToGlobal(matrix);
      } catch (NoSuchMethodError noSuchMethodError) {
        globalMatrixSupported = false;
      }  
  }
  
  public void transformMatrixToLocalCompat(View view, Matrix matrix) {
    if (localMatrixSupported)
      try {
        view.transformMatrixToLocal(matrix);
      } catch (NoSuchMethodError noSuchMethodError) {
        localMatrixSupported = false;
      }  
  }
}
