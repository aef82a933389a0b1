/*
 * Holds one shared encoder built from EncoderConfig for static serialize calls, while subclasses
 * supply a ClientSerializer through createSerializer.
 */
package app.network.executor;

import app.network.encoders.core.binary.ObjectEncoder;
import app.network.transport.runtime.executor.proto.client.ClientSerializer;

public abstract class ObjectSerializer {

    public static final ObjectEncoder SERIALIZER
            = ObjectEncoder.builder().configureWith(EncoderConfig.INSTANCE).build();

    public abstract ClientSerializer createSerializer();

    public static byte[] serialize(Object obj) {
        return SERIALIZER.encode(obj);
    }
}
