package app.dialogs;

import kotlin.jvm.functions.Function1;

/**
 * Told by the multi-select category list which row gained or lost focus: invoke(position).
 */
public interface HideCategoryListener extends Function1<Object, Object> {
}
