// Compile-only stand-in for Glide's ByteBuffer MediaDataSource, used only by the library-internal
// code of app.ui.tabs.TabIndicatorHelper.
package video;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public class ChannelListAdapter extends MediaDataSource {
    public ChannelListAdapter(ByteBuffer buffer) {
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // Always reports end of data, and getSize gives zero, whereas Glide's source serves the
        // buffer's bytes.
        return -1;
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public void close() {
    }
}
