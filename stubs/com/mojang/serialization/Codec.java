// Stand-in for Mojang's DataFixerUpper (codecs), written for this project's host stub.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Values encode to plain Java maps, lists, strings and numbers, and any failure throws
 * IllegalArgumentException. DataFixerUpper's codecs instead work through DynamicOps and report
 * errors in a DataResult.
 */
public abstract class Codec<A> {
    public static final Codec<String> STRING = of(value -> value, value -> expect(value, String.class, "string"));
    public static final Codec<Integer> INT = of(value -> value, value -> expect(value, Number.class, "number").intValue());
    public static final Codec<Float> FLOAT = of(value -> value, value -> expect(value, Number.class, "number").floatValue());

    public abstract Object encode(A value);

    public abstract A decode(Object value);

    public <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(value -> encode(from.apply(value)), value -> to.apply(decode(value)));
    }

    public Codec<List<A>> listOf() {
        return listOf(0, Integer.MAX_VALUE);
    }

    public Codec<List<A>> listOf(int min, int max) {
        return of(list -> {
            List<Object> out = new ArrayList<>();
            list.forEach(element -> out.add(encode(element)));
            return out;
        }, value -> {
            List<?> list = expect(value, List.class, "list");
            if (list.size() < min || list.size() > max) {
                throw new IllegalArgumentException("List size " + list.size() + " is outside [" + min + ", " + max + "]");
            }
            List<A> out = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                try {
                    out.add(decode(list.get(i)));
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException("List element " + i + ": " + e.getMessage(), e);
                }
            }
            return out;
        });
    }

    public static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return of(map -> {
            Map<String, Object> out = new LinkedHashMap<>();
            map.forEach((key, element) -> {
                if (!(keyCodec.encode(key) instanceof String name)) {
                    throw new IllegalArgumentException("Map key " + key + " does not encode to a string");
                }
                out.put(name, elementCodec.encode(element));
            });
            return out;
        }, value -> {
            Map<?, ?> map = expect(value, Map.class, "map");
            Map<K, V> out = new LinkedHashMap<>();
            map.forEach((key, element) -> {
                try {
                    out.put(keyCodec.decode(expect(key, String.class, "string key")), elementCodec.decode(element));
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException("Map entry '" + key + "': " + e.getMessage(), e);
                }
            });
            return out;
        });
    }

    public MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }

    private static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object value) {
                return decoder.apply(value);
            }
        };
    }

    private static <T> T expect(Object value, Class<T> type, String description) {
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException("Expected " + description + ", got "
                    + (value == null ? "null" : value.getClass().getSimpleName() + " " + value));
        }
        return type.cast(value);
    }
}
