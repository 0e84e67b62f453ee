// Stand-in for Mojang's DataFixerUpper (codecs), written for this project's host stub.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function16;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    /**
     * Records encode into a plain LinkedHashMap, and a missing or bad field throws
     * IllegalArgumentException. DataFixerUpper instead reports decode problems in a DataResult.
     */
    public static <O> Codec<O> create(Function<Instance<O>, ? extends Layout<O>> builder) {
        Layout<O> layout = builder.apply(new Instance<>());
        return new Codec<>() {
            @Override
            public Object encode(O value) {
                Map<String, Object> out = new LinkedHashMap<>();
                layout.fields.forEach(field -> field.encodeInto(value, out));
                return out;
            }

            @Override
            public O decode(Object value) {
                if (!(value instanceof Map<?, ?> map)) {
                    throw new IllegalArgumentException("Expected a map for a record, got " + value);
                }
                Object[] values = new Object[layout.fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = layout.fields.get(i).decodeFrom(map);
                }
                return layout.constructor.apply(values);
            }
        };
    }

    private void encodeInto(O value, Map<String, Object> out) {
        out.put(field.name(), field.codec().encode(getter.apply(value)));
    }

    private F decodeFrom(Map<?, ?> map) {
        if (!map.containsKey(field.name())) {
            throw new IllegalArgumentException("Missing field '" + field.name() + "'");
        }
        try {
            return field.codec().decode(map.get(field.name()));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Field '" + field.name() + "': " + e.getMessage(), e);
        }
    }

    public static final class Instance<O> {
        private Instance() {
        }

        /**
         * Only the sixteen-field group exists here, unlike DataFixerUpper, whose Instance has
         * group overloads for one up to sixteen fields.
         */
        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16>
                P16<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> group(
                RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3,
                RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6,
                RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8, RecordCodecBuilder<O, T9> t9,
                RecordCodecBuilder<O, T10> t10, RecordCodecBuilder<O, T11> t11, RecordCodecBuilder<O, T12> t12,
                RecordCodecBuilder<O, T13> t13, RecordCodecBuilder<O, T14> t14, RecordCodecBuilder<O, T15> t15,
                RecordCodecBuilder<O, T16> t16) {
            return new P16<>(List.of(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15, t16));
        }
    }

    public static final class P16<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P16(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        @SuppressWarnings("unchecked")
        public Layout<O> apply(Instance<O> instance,
                Function16<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, O> function) {
            return new Layout<>(fields, v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3],
                    (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8], (T10) v[9], (T11) v[10],
                    (T12) v[11], (T13) v[12], (T14) v[13], (T15) v[14], (T16) v[15]));
        }
    }

    public static final class Layout<O> {
        private final List<RecordCodecBuilder<O, ?>> fields;
        private final Function<Object[], O> constructor;

        private Layout(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
            this.fields = fields;
            this.constructor = constructor;
        }
    }
}
