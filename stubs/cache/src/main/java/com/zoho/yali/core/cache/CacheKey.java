/*
 * Stand-in for the framework's module com.zoho.yali.core.cache, which no registry serves.
 */
package com.zoho.yali.core.cache;

/**
 * Key of an entry of the cache, held per user.
 */
public interface CacheKey {

    String getKeyName();

    UserDetail getUserDetail();

}
