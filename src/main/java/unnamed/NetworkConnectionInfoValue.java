/*
 * Value object holding a network type and mobile subtype, either of which may be null, with
 * field-by-field equality, a matching hash code and a readable toString.
 */
package unnamed;

public final class NetworkConnectionInfoValue extends ConnectionInfo {
   public final ConnectionNetworkType networkType;
   public final ConnectionMobileSubtype mobileSubtype;

   public NetworkConnectionInfoValue(ConnectionNetworkType networkType, ConnectionMobileSubtype mobileSubtype) {
      this.networkType = networkType;
      this.mobileSubtype = mobileSubtype;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // Any ConnectionInfo passes this check but is then cast to this class, so other
         // implementations throw ClassCastException.
         boolean isInfo = other instanceof ConnectionInfo;
         boolean result = false;
         if (isInfo) {
            ConnectionInfo info = (ConnectionInfo)other;
            ConnectionNetworkType type = this.networkType;
            // Null-safe comparison: two null types match, a null and a non-null do not; the
            // subtype check below works the same way.
            if (type == null) {
               if (((NetworkConnectionInfoValue)info).networkType != null) {
                  return false;
               }
            } else if (!type.equals(((NetworkConnectionInfoValue)info).networkType)) {
               return false;
            }

            ConnectionMobileSubtype subtype = this.mobileSubtype;
            if (subtype == null) {
               if (((NetworkConnectionInfoValue)info).mobileSubtype != null) {
                  return false;
               }
            } else if (!subtype.equals(((NetworkConnectionInfoValue)info).mobileSubtype)) {
               return false;
            }

            result = true;
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      ConnectionNetworkType type = this.networkType;
      int subtypeHash = 0;
      int hash;
      if (type == null) {
         hash = 0;
      } else {
         hash = type.hashCode();
      }

      // Worked example with both fields null: (0 ^ 1000003) * 1000003 overflows int to -721379959,
      // and XOR with a zero subtype hash leaves -721379959.
      hash = (hash ^ 1000003) * 1000003;
      ConnectionMobileSubtype subtype = this.mobileSubtype;
      if (subtype != null) {
         subtypeHash = subtype.hashCode();
      }

      return subtypeHash ^ hash;
   }

   @Override
   public final String toString() {
      String typeText = String.valueOf(this.networkType);
      String subtypeText = String.valueOf(this.mobileSubtype);
      // The capacity is only a sizing hint; the builder grows if the text is longer.
      StringBuilder builder = new StringBuilder(typeText.length() + 59 + subtypeText.length());
      builder.append("NetworkConnectionInfo{networkType=");
      builder.append(typeText);
      builder.append(", mobileSubtype=");
      builder.append(subtypeText);
      builder.append("}");
      return builder.toString();
   }
}
