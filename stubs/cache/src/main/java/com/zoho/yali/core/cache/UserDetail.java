/*
 * Stand-in for the framework's module com.zoho.yali.core.cache, which no registry serves.
 */
package com.zoho.yali.core.cache;

/**
 * The account and organisation that a cache entry belongs to.
 */
public class UserDetail {

    private final long accountID;
    private final long orgID;

    public UserDetail(final long accountID, final long orgID) {
        this.accountID = accountID;
        this.orgID = orgID;
    }

    public long getAccountID() {
        return accountID;
    }

    public long getOrgID() {
        return orgID;
    }

}
