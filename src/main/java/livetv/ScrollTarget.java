/*
 * Lets the code that handles typed channel digits ask the live screen to show and schedule that
 * number.
 */
package livetv;

/**
 * A live screen that takes a typed channel number: scrollCatchUp shows it (catchUpInfoView) and
 * arms DelayedRunnable kind 19, which plays that channel. LiveBaseFragment supplies scrollCatchUp;
 * the concrete live screen declares this type.
 */
public interface ScrollTarget {
    void scrollCatchUp();
}
