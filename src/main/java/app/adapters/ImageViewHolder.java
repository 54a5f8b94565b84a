/*
 * Holds two image views for a row; whoever builds it fills both fields after construction.
 */
package app.adapters;

public final class ImageViewHolder extends app.recycler.RecyclerViewHolder {
    public android.widget.ImageView primaryImage;
    public android.widget.ImageView secondaryImage;

    public ImageViewHolder(android.view.View view) {
        super(view);
    }
}
