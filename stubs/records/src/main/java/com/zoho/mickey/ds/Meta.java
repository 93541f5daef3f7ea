/*
 * Stand-in for the framework's module AdvPersWithRecords, which no registry serves.
 */
package com.zoho.mickey.ds;

/**
 * Types of the columns of records.
 */
public enum Meta {
    STRING
}
