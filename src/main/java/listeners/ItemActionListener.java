/*
 * A single-method callback, so a lambda can implement it.
 */
package listeners;

/**
 * Channel row listener: (channel, position, clicked, longPressed). Both flags false means the row
 * gained focus.
 */
public interface ItemActionListener {
    void onChannelEvent(Object item, Integer position, Boolean clicked, Boolean longPressed);
}
