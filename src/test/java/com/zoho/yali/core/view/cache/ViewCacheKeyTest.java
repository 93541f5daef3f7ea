/*
 * Checks ViewCacheKey matching, its predicates and comparators, and equality. A key combines a key
 * name, a UserDetail of account and org IDs, a view name and a map of custom identifiers. In
 * matches, the argument acts as a pattern in which a null name, view or map, or an ID of -1,
 * matches anything.
 */
package com.zoho.yali.core.view.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zoho.yali.core.cache.UserDetail;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ViewCacheKeyTest {

    private static final Map<String, Object> PAGE_ONE = Map.of("page", 1);

    /**
     * The key every test compares against: account 1, org 2, view orders, with identifiers page 1
     * and sort name.
     */
    private final ViewCacheKey stored = key("views", 1, 2, "orders", Map.of("page", 1, "sort", "name"));

    private static ViewCacheKey key(final String keyName, final long accountID, final long orgID, final String viewName, final Map<String, Object> ids) {
        return ViewCacheKey.builder().keyName(keyName).userDetail(new UserDetail(accountID, orgID)).viewName(viewName).customIdentifierMap(ids).build();
    }

    @Test
    void matchesWithWildcardsViewNameAndCustomIdentifiers() {
        // A pattern made only of wildcards matches.
        assertTrue(stored.matches(key(null, -1, -1, null, null)));
        // The pattern's identifiers need only be a subset of the stored ones: page 1 matches
        // although sort is absent.
        assertTrue(stored.matches(key("views", 1, -1, "orders", PAGE_ONE)));
        assertFalse(stored.matches(key("other", -1, -1, null, null)));
        assertFalse(stored.matches(key("views", 3, -1, null, null)));
        assertFalse(stored.matches(key("views", -1, 3, null, null)));
        assertFalse(stored.matches(key("views", 1, 2, "other", null)));
        // A differing value fails even though the page identifier is present in both.
        assertFalse(stored.matches(key("views", 1, 2, null, Map.of("page", 2))));
        // Matching is not symmetric: a key with no identifiers does not match a pattern that asks
        // for some.
        assertFalse(key("views", 1, 2, "orders", null).matches(stored));
    }

    @Test
    void predicatesAndComparators() {
        final var unnamed = key("views", 1, 2, null, null);
        // A named key passes only on an equal view name. The flag decides whether keys with no
        // view name pass: "other" with true passes only the unnamed key.
        assertTrue(ViewCacheKey.getViewNamePredicate("orders", false).test(stored));
        assertFalse(ViewCacheKey.getViewNamePredicate("other", true).test(stored));
        assertTrue(ViewCacheKey.getViewNamePredicate("other", true).test(unnamed));
        assertFalse(ViewCacheKey.getViewNamePredicate("other", false).test(unnamed));
        // Identifiers follow the same rule. A key that has identifiers passes when the map is a
        // subset of them, and a key with none passes only when the flag is true.
        assertTrue(ViewCacheKey.getCustomIdentifierPredicate(PAGE_ONE, false).test(stored));
        assertFalse(ViewCacheKey.getCustomIdentifierPredicate(Map.of("page", 2), true).test(stored));
        assertTrue(ViewCacheKey.getCustomIdentifierPredicate(PAGE_ONE, true).test(unnamed));
        assertFalse(ViewCacheKey.getCustomIdentifierPredicate(PAGE_ONE, false).test(unnamed));

        // The view name comparator gives 0 for equal names whatever the other fields hold, and 1
        // when only the first key has a name.
        assertEquals(0, ViewCacheKey.VIEWNAME_COMPARATOR.compare(stored, key("x", 5, 5, "orders", null)));
        assertEquals(1, ViewCacheKey.VIEWNAME_COMPARATOR.compare(stored, unnamed));
        // The identifier comparator is expected to give 0 when the first key's map contains the
        // second's, as stored against page 1 does, and 1 the other way round. Two keys without
        // identifiers give 0.
        assertEquals(0, ViewCacheKey.CUSTOM_IDENTIFIER_COMPARATOR.compare(stored, key("x", 5, 5, null, PAGE_ONE)));
        assertEquals(1, ViewCacheKey.CUSTOM_IDENTIFIER_COMPARATOR.compare(key("x", 5, 5, null, PAGE_ONE), stored));
        assertEquals(0, ViewCacheKey.CUSTOM_IDENTIFIER_COMPARATOR.compare(unnamed, key("x", 5, 5, null, null)));
    }

    @Test
    void equalKeysShareUserKeyViewAndIdentifiers() {
        // Equality ignores the order of map entries. A different org, or fewer identifiers, makes
        // the keys unequal.
        assertEquals(stored, key("views", 1, 2, "orders", Map.of("sort", "name", "page", 1)));
        assertNotEquals(stored, key("views", 1, 3, "orders", stored.getCustomIdentifierMap()));
        assertNotEquals(stored, key("views", 1, 2, "orders", PAGE_ONE));
    }

}
