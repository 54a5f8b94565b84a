/*
 * Callback that receives the index of the chosen item.
 */
package app.sorting;

public interface SelectionListener {
    void onSelected(int index);
}
