package com.gardavia.photoslide.adapter;

import java.util.Comparator;

/**
 * Orders folder names alphabetically, ignoring case, so "b" and "B" compare equal.
 */
final class CaseInsensitiveComparator implements Comparator {

    final PathAdapter owner;

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be strings, or the cast throws.
        return ((String) obj).compareToIgnoreCase((String) obj2);
    }

    CaseInsensitiveComparator(PathAdapter owner2) {
        this.owner = owner2;
    }
}
