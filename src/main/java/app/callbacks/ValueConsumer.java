/*
 * Single-method sink that takes one value of any type.
 */
package app.callbacks;

public interface ValueConsumer {
    void accept(Object data);
}
