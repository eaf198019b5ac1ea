package com.qb.adsdk;

/**
 * Key-value store used by {@link PolicyChecker}; the same contract as {@link PrefApi.PrefAccessor}.
 */
public class PrefStore {

    /**
     * Adds nothing to PrefAccessor, so any PrefEditor can be passed where a PrefAccessor is
     * wanted.
     */
    public interface PrefEditor extends PrefApi.PrefAccessor {
    }
}
