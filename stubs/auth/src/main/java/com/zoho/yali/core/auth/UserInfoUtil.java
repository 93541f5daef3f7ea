/*
 * Stand-in for the framework's module com.zoho.yali.core.auth, which no registry serves. The real
 * module takes the user from the sign-in service; this one holds the roles that the caller sets
 * for the current thread.
 */
package com.zoho.yali.core.auth;

import java.util.Set;

/**
 * The roles of the current thread's user.
 */
public final class UserInfoUtil {

    private static final ThreadLocal<Set<String>> ROLES = ThreadLocal.withInitial(Set::of);

    private UserInfoUtil() {
    }

    public static void setRoles(final String... roles) {
        ROLES.set(Set.of(roles));
    }

    public static boolean hasRole(final String role) {
        return ROLES.get().contains(role);
    }

}
