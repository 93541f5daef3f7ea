/*
 * Checks how TwoDimensionalViewData serves its records. IN_MEMORY data can be read again, while
 * STREAM data can be read once and closes its source stream. Skip, limit and transformers combine
 * in a fixed order. Every test starts from the same three one-value records: a, b and c.
 */
package com.zoho.yali.core.view.ds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zoho.mickey.ds.Record;
import com.zoho.mickey.ds.Record.Type;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class TwoDimensionalViewDataTest {

    /**
     * Set by the source stream's onClose handler, so it shows whether close reached that stream.
     */
    private final AtomicBoolean closed = new AtomicBoolean();

    private TwoDimensionalViewData data(final Type type) {
        // No data source configuration is given, as these tests need none.
        return new TwoDimensionalViewData(Stream.of(new Record("a"), new Record("b"), new Record("c")).onClose(() -> closed.set(true)), type, null);
    }

    private static List<Object> values(final TwoDimensionalViewData data) {
        return data.getRecords().map(record -> record.get(0)).collect(Collectors.toList());
    }

    @Test
    void inMemoryDataIsReadAgain() {
        final var data = data(Type.IN_MEMORY);
        assertEquals(List.of("a", "b", "c"), values(data));
        assertEquals(List.of("a", "b", "c"), values(data));
    }

    @Test
    void streamedDataIsReadOnceAndClosed() throws IOException {
        final var data = data(Type.STREAM);
        assertEquals(List.of("a", "b", "c"), values(data));
        // A second read of streamed data is expected to throw IllegalStateException, as a consumed
        // Java stream does.
        assertThrows(IllegalStateException.class, () -> values(data));
        data.close();
        assertTrue(closed.get());
    }

    @Test
    void transformersApplyInOrderAndSkipComesBeforeLimit() {
        // Skipping 1 and then limiting to 1 keeps only b out of a, b and c; limiting first would
        // have kept a. The two transformers then run in the order they were added, giving b12.
        final var data = data(Type.IN_MEMORY).noOfRecordsToSkip(1).noOfRecordsToLimit(1);
        data.transformData(value -> value + "1");
        data.transformData(value -> value + "2");
        assertEquals(List.of("b12"), values(data));
    }

}
