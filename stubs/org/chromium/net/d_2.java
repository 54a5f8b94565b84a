// Compile-only stand-in for Cronet's UploadDataProviders.FileChannelProvider (R8 name d_2), used
// only by the library-internal branches of app.core.MultiHandler.
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface d_2 {
    FileChannel g() throws IOException;
}
