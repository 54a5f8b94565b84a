/*
 * Adapts RecyclerView's adapter callbacks to simpler hooks: rows are created without a view type,
 * and attach and detach reach subclasses without the RecyclerView argument.
 */
package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters. Every list uses one row type, so rows are created from the
 * parent alone; onAttached and onDetached run when a RecyclerView takes or drops the adapter.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    public abstract RecyclerViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        onAttached();
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        onDetached();
    }

    /**
     * Empty by default; override only when the adapter must react to being attached.
     */
    public void onAttached() {
    }

    public void onDetached() {
    }
}
