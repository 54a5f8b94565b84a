/*
 * Holds an icon and a title view for a row, filled in after construction.
 */
package app.adapters;

public final class TitleIconViewHolder extends app.recycler.RecyclerViewHolder {
    public android.widget.ImageView icon;
    public android.widget.TextView title;

    public TitleIconViewHolder(android.view.View view) {
        super(view);
    }
}
