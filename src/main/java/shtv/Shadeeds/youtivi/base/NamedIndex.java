/*
 * Holds an immutable pairing of a name with an integer index.
 */
package shtv.Shadeeds.youtivi.base;

public final class NamedIndex {
    public final String name;
    public final int index;

    public NamedIndex(String name, int index) {
        this.name = name;
        this.index = index;
    }
}
