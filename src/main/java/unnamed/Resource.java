/*
 * Carries an operation's outcome as a state code plus an optional value and an optional exception.
 * The factories fix the codes: success is 1 with a value, error is 2 with an exception, and
 * loading is 3 with neither. The public constructor accepts any combination. Equality and hashing
 * cover the state, value and exception, and two nulls count as equal. The mutable mHandled flag is
 * left out of equals, hashCode and toString, so changing it never alters how a resource compares.
 */
package unnamed;

public final class Resource {
   public final Exception mException;
   public boolean mHandled;
   public final int mState;
   public final Object mValue;

   public Resource(int state, Object value, Exception exception) {
      this.mState = state;
      this.mValue = value;
      this.mException = exception;
   }

   public static Resource error(Exception exception) {
      return new Resource(2, (Object)null, exception);
   }

   public static Resource loading() {
      return new Resource(3, (Object)null, (Exception)null);
   }

   public static Resource success(Object value) {
      return new Resource(1, value, (Exception)null);
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      } else if(other != null && Resource.class == other.getClass()) {
         Resource resource = (Resource)other;
         if(this.mState != resource.mState) {
            return false;
         } else {
            Object otherValue = resource.mValue;
            if(this.mValue == null) {
               if(otherValue != null) {
                  return false;
               }
            } else if(!this.mValue.equals(otherValue)) {
               return false;
            }

            Exception otherException = resource.mException;
            if(this.mException == null) {
               if(otherException != null) {
                  result = false;
               }

               return result;
            } else {
               return this.mException.equals(otherException);
            }
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int stateHash = MathUtils.hash(this.mState);
      Object value = this.mValue;
      int exceptionHash = 0;
      int valueHash;
      if(value != null) {
         valueHash = this.mValue.hashCode();
      } else {
         valueHash = 0;
      }

      // The parts combine as (stateHash*31 + valueHash)*31 + exceptionHash, with 0 for a null
      // part. If MathUtils.hash gave 1 and the value hashed to 2 with no exception, the result is
      // (31+2)*31 = 1023.
      int hash = (stateHash * 31 + valueHash) * 31;
      Exception exception = this.mException;
      if(exception != null) {
         exceptionHash = this.mException.hashCode();
      }

      return hash + exceptionHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Resource{mState=");
      // The state is printed through StateNames.getName rather than as its raw code.
      builder.append(StateNames.getName(this.mState));
      builder.append(", mValue=");
      builder.append(this.mValue);
      builder.append(", mException=");
      builder.append(this.mException);
      builder.append('}');
      return builder.toString();
   }
}
