// Compile-only stand-in for media3's MediaChunkIterator, used only by the library-internal code of
// app.ui.tabs.TabIndicatorHelper.
package chunk;

public interface ChunkCursor {
    boolean next();

    long readNextElement();

    long readPreviousElement();
}
