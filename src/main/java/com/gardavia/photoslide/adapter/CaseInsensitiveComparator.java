/*
 * Orders strings alphabetically ignoring case, so "b" and "B" compare equal and "a" sorts before
 * "B"; a non-String argument throws ClassCastException.
 */
package com.gardavia.photoslide.adapter;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator {

    final PathAdapter owner;

    @Override
    public final int compare(Object left, Object right) {
        return ((String) left).compareToIgnoreCase((String) right);
    }

    CaseInsensitiveComparator(PathAdapter owner) {
        this.owner = owner;
    }
}
