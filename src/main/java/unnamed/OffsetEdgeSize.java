/*
 * Adapts a Material CornerSize by adding a fixed offset to whatever the wrapped size computes for
 * the bounds. The result is clamped so it is never below zero. Nested wrappers collapse at
 * construction, so equals and hashCode compare one base size plus the summed offset.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class OffsetEdgeSize implements CornerSize {
   public final CornerSize wrapped;
   public final float offset;

   public OffsetEdgeSize(float offset, CornerSize wrapped) {
      // Flatten nested offsets into a single wrapper
      while(wrapped instanceof OffsetEdgeSize) {
         // Wrapping S with offset 2 and wrapping that result with offset 3 yields one wrapper of S
         // with offset 5.
         offset += ((OffsetEdgeSize)wrapped).offset;
         wrapped = ((OffsetEdgeSize)wrapped).wrapped;
      }

      this.wrapped = wrapped;
      this.offset = offset;
   }

   @Override
   public float getCornerSize(RectF bounds) {
      // A wrapped size of 4 with offset -6 gives 0 rather than -2.
      return Math.max(0.0F, this.wrapped.getCornerSize(bounds) + this.offset);
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      } else if(!(other instanceof OffsetEdgeSize)) {
         return false;
      } else {
         OffsetEdgeSize size = (OffsetEdgeSize)other;
         if(!this.wrapped.equals(size.wrapped) || this.offset != size.offset) {
            result = false;
         }

         return result;
      }
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.wrapped, Float.valueOf(this.offset)});
   }
}
