/*
 * Immutable value holding a client type and Android client details. String, equality and hash
 * results are built from those two fields, and either field may be null.
 */
package unnamed;

public final class ClientInfo extends ClientInfoBase {
    public final ClientType clientType;
    public final AndroidClientInfo androidClientInfo;

    public ClientInfo(ClientType clientType, AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    public String toString() {
        return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClientInfoBase)) {
            return false;
        }
        ClientInfoBase that = (ClientInfoBase) o;
        ClientType clientType2 = this.clientType;
        // Each field is compared null-safely, so a null field equals only a null field, and both
        // fields must match for the result to be true.
        if (clientType2 != null ? clientType2.equals(((ClientInfo) that).clientType) : ((ClientInfo) that).clientType == null) {
            AndroidClientInfo androidClientInfo2 = this.androidClientInfo;
            if (androidClientInfo2 == null) {
                if (((ClientInfo) that).androidClientInfo == null) {
                    return true;
                }
            } else if (androidClientInfo2.equals(((ClientInfo) that).androidClientInfo)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        int i = 0;
        ClientType clientType2 = this.clientType;
        // Mixes the client type hash through the constant before folding in the Android details
        // hash; a null field contributes 0, so equal objects under equals give equal hashes.
        int hashCode = ((clientType2 == null ? 0 : clientType2.hashCode()) ^ 1000003) * 1000003;
        AndroidClientInfo androidClientInfo2 = this.androidClientInfo;
        if (androidClientInfo2 != null) {
            i = androidClientInfo2.hashCode();
        }
        return hashCode ^ i;
    }
}
