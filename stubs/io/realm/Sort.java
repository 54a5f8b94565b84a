// Stand-in for io.realm.Sort: the order of a sorted query.
package io.realm;

public enum Sort {
    ASCENDING(true),
    DESCENDING(false);

    private final boolean value;

    Sort(boolean value) {
        this.value = value;
    }

    /** True for ascending. */
    public boolean getValue() {
        return value;
    }
}
