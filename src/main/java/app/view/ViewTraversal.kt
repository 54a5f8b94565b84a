package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

class ViewTraversal(private val view: View) {
    // The view itself first, then every view below it
    fun elements(): Sequence<View> = sequence {
        yield(view)
        // A plain View has no children, so it yields only itself.
        if (view is ViewGroup) {
            yieldAll(view.descendants)
        }
    }
}
