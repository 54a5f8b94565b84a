package app.dialogs;

import kotlin.jvm.functions.Function2;

/**
 * Told by the language and colour option lists which row was picked: invoke(position, clicked),
 * clicked being true for a click and false when focus alone selects the row.
 */
public interface OptionSelectedListener extends Function2<Object, Object, Object> {
}
