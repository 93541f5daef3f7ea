/*
 * Stand-in for the framework's module AdvPersWithRecords, which no registry serves.
 */
package com.zoho.mickey.ds;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A row of values.
 */
public class Record implements Serializable {

    /**
     * How records are handed over: held in memory, or streamed once.
     */
    public enum Type {
        IN_MEMORY, STREAM
    }

    private final Object[] values;

    public Record(final Object... values) {
        this.values = values;
    }

    public Object get(final int index) {
        return values[index];
    }

    /**
     * @return a new Record with each value passed through the transformer
     */
    @SuppressWarnings("unchecked")
    public Record transform(final ValueTransformer<?, ?> transformer) {
        final ValueTransformer<Object, Object> valueTransformer = (ValueTransformer<Object, Object>) transformer;
        return new Record(Arrays.stream(values).map(valueTransformer::transform).toArray());
    }

}
