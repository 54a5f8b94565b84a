package app.adapters;

/**
 * checkedText starts null and is assigned by HideCategoryAdapter.g.
 */
public final class CheckedTextHolder extends z3.w0 {
    public android.widget.CheckedTextView checkedText;

    public CheckedTextHolder(android.view.View view) {
        super(view);
    }
}
