/*
 * Stand-in for the framework's module AdvPersWithRecords, which no registry serves.
 */
package com.zoho.mickey.ds;

/**
 * Turns one value of a record into another.
 */
@FunctionalInterface
public interface ValueTransformer<S, T> {

    T transform(S value);

}
