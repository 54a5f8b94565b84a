/*
 * A one-method callback, run once a screen's grid holds new query results.
 */
package callbacks;

/**
 * Told when a screen's new query results are in its grid.
 */
public interface DoneCallback {
    void done();
}
