/*
 * Pairs a fixed section tag with a display label for one menu row.
 */
package shtv.Shadeeds.youtivi.pages;

/**
 * One entry of the main activity's side menu: its label and the section it opens.
 */
public class ItemModel {
    /** The section tag, as passed to MainActivity.openSection ("live", "films", ...). */
    public final String value;
    /**
     * Mutable, unlike value; after changing it, the adapter must rebind the row for the new label
     * to show.
     */
    public String name;

    public ItemModel(String value, String name) {
        this.value = value;
        this.name = name;
    }
}
