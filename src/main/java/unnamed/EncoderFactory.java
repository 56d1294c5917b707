/*
 * Factory that builds DataEncoder instances and accepts only the encodings in the set it was
 * given. The EventFilter and KeyProvider from the constructor are shared by every encoder it
 * creates. The caller supplies the name and the security profile for each encoder.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements EncoderProvider {

    public final Set encodings;
    public final EventFilter parameters;
    public final KeyProvider keyProvider;

    public EncoderFactory(Set encodings, EventFilter parameters, KeyProvider keyProvider)
    {
        this.encodings = encodings;
        this.parameters = parameters;
        this.keyProvider = keyProvider;
    }

    public final DataEncoder createEncoder(String configurableName, Encoding encoding, SecurityProfile securityProfile)
    {
        // An unsupported encoding fails before anything is built, and the exception message lists
        // the whole supported set for diagnosis.
        if (!encodings.contains(encoding)) {
            String exceptionText =
                    String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, encodings);
            throw new IllegalArgumentException(exceptionText);
        }
        return new DataEncoder(parameters, configurableName, encoding, securityProfile, keyProvider);
    }

}
