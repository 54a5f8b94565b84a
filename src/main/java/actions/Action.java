/*
 * Defines a single step with no arguments, run once a query has delivered its results.
 */
package actions;

/**
 * A step to run once a channel query has delivered its results (see CompletionCallback). The live
 * screen names the same callback callbacks.ChannelsCallback.
 */
public interface Action {
    void run();
}
