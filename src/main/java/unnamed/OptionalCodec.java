/*
 * Lets fastjson write and read java.util Optional, OptionalInt, OptionalLong and OptionalDouble.
 * On write, a present value is emitted as the bare JSON value and an empty one as null, so no
 * wrapper object appears in the output. On read, the requested type decides which wrapper to
 * build, and a parsed null becomes the matching empty value.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.JSONToken;

import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

import java.io.IOException;
import java.lang.reflect.Type;

public class OptionalCodec implements com.alibaba.fastjson.serializer.ObjectSerializer, com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {

    /**
     * Shared instance; the codec keeps no per-call state, so one instance can be registered for
     * all four wrapper types.
     */
    public static OptionalCodec INSTANCE = new OptionalCodec();

    @Override
    public void write(com.alibaba.fastjson.serializer.JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        if (object == null) {
            serializer.writeNull();
            return;
        }

        // A present value is serialized through whatever serializer its own runtime type uses, so
        // Optional.of(5) writes 5; an empty Optional passes null to serializer.write.
        if (object instanceof Optional) {
            Optional optional = (Optional) object;
            Object value = optional.isPresent() ? optional.get() : null;
            serializer.write(value);
            return;
        }

        if (object instanceof OptionalDouble) {
            OptionalDouble optionalDouble = (OptionalDouble) object;
            if (optionalDouble.isPresent()) {
                double value = optionalDouble.getAsDouble();
                serializer.write(value);
            } else {
                serializer.writeNull();
            }
            return;
        }

        // Int and long values go directly to the output writer, which skips the serializer lookup
        // that Optional and OptionalDouble values go through.
        if (object instanceof OptionalInt) {
            OptionalInt optionalInt = (OptionalInt) object;
            if (optionalInt.isPresent()) {
                int value = optionalInt.getAsInt();
                serializer.out.writeInt(value);
            } else {
                serializer.writeNull();
            }
            return;
        }

        if (object instanceof OptionalLong) {
            OptionalLong optionalLong = (OptionalLong) object;
            if (optionalLong.isPresent()) {
                long value = optionalLong.getAsLong();
                serializer.out.writeLong(value);
            } else {
                serializer.writeNull();
            }
            return;
        }

        // Any other type that reaches this codec is rejected rather than written.
        throw new JSONException("not support optional : " + object.getClass());
    }

    @Override
    public <T> T deserialze(com.alibaba.fastjson.parser.DefaultJSONParser parser, Type type, Object fieldName) {
        // Each primitive wrapper parses a boxed number and converts it with TypeUtils; for
        // example, JSON 7 gives OptionalInt.of(7) and JSON null gives OptionalInt.empty().
        if (type == OptionalInt.class) {
            Integer value = com.alibaba.fastjson.util.TypeUtils.castToInt(parser.parseObject(Integer.class));
            if (value == null) {
                return (T) OptionalInt.empty();
            }

            return (T) OptionalInt.of(value);
        }

        if (type == OptionalLong.class) {
            Long value = com.alibaba.fastjson.util.TypeUtils.castToLong(parser.parseObject(Long.class));
            if (value == null) {
                return (T) OptionalLong.empty();
            }

            return (T) OptionalLong.of(value);
        }

        if (type == OptionalDouble.class) {
            Double value = com.alibaba.fastjson.util.TypeUtils.castToDouble(parser.parseObject(Double.class));
            if (value == null) {
                return (T) OptionalDouble.empty();
            }

            return (T) OptionalDouble.of(value);
        }

        // Every other requested type is treated as Optional: the type that unwrapOptional returns
        // is what gets parsed, and a non-null result is wrapped with Optional.of.
        Object value = parser.parseObject(com.alibaba.fastjson.util.TypeUtils.unwrapOptional(type));
        if (value == null) {
            return (T) Optional.empty();
        }

        return (T) Optional.of(value);
    }

    /**
     * Declares a left brace as the token this deserializer expects first.
     */
    @Override
    public int getFastMatchToken() {
        return JSONToken.LBRACE;
    }
}
