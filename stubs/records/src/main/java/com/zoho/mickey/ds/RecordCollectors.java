/*
 * Stand-in for the framework's module AdvPersWithRecords, which no registry serves.
 */
package com.zoho.mickey.ds;

import java.util.List;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public final class RecordCollectors {

    private RecordCollectors() {
    }

    /**
     * @return a Collector of records into an unmodifiable List
     */
    public static Collector<Record, ?, List<Record>> toReadOnlyList() {
        return Collectors.toUnmodifiableList();
    }

}
