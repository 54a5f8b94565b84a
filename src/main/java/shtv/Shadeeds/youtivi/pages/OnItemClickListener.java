/*
 * Declares the app's row listener as a three-argument Kotlin function so lambdas and Kotlin code
 * can implement it. onItemClick forwards its arguments to invoke in the same order.
 */
package shtv.Shadeeds.youtivi.pages;

import kotlin.jvm.functions.Function3;

/**
 * Row listener of the app's lists: a Function3 of (item, position, clicked), where clicked is
 * true for a click and false for a focus change. The main menu passes (position, item, clicked)
 * instead. The adapters call it as onItemClick.
 */
public interface OnItemClickListener extends Function3<Object, Object, Object, Object> {

    default Object onItemClick(Object item, Object position, Object clicked) {
        return invoke(item, position, clicked);
    }
}
