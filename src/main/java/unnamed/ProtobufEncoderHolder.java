/*
 * Builds one shared ProtobufEncoder when the class loads, registering an object encoder for each
 * of seven types, this holder class included.
 */
package unnamed;

import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.util.HashMap;

public abstract class ProtobufEncoderHolder {
    public static final ProtobufEncoder encoder;

    static {
        ProtobufEncoder.Builder encoderConfig = new ProtobufEncoder.Builder();
        encoderConfig.registerEncoder(ProtobufEncoderHolder.class, RootEncoder.INSTANCE);
        encoderConfig.registerEncoder(ConfigHolder.class, LogRequestEncoder.INSTANCE);
        encoderConfig.registerEncoder(TimeRange.class, TelemetryEventEncoder.INSTANCE);
        encoderConfig.registerEncoder(ClientInfo2.class, ClientInfoEncoder.INSTANCE);
        encoderConfig.registerEncoder(LogEventDropped.class, LogEventDroppedEncoder.INSTANCE);
        encoderConfig.registerEncoder(Settings2.class, LogEventEncoder.INSTANCE);
        encoderConfig.registerEncoder(LongPair.class, ExperimentInfoEncoder.INSTANCE);
        // The builder's encoder maps are copied into new HashMaps, so the encoder keeps the
        // registrations exactly as they stand at this point.
        encoder = new ProtobufEncoder(new HashMap<>(encoderConfig.objectEncoders),
                new HashMap<>(encoderConfig.valueEncoders), encoderConfig.fallbackEncoder);
    }
}
