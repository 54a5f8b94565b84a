package app.callbacks;

import androidx.media3.exoplayer.source.o_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports true only for HTTP 200; any other code, or a network failure, reports false.
 */
public final class BooleanResponseCallback implements Callback {

    public final int mode;
    public final o_2 source;

    public BooleanResponseCallback(o_2 source, int mode) {
        this.mode = mode;
        this.source = source;

    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        // Both modes do the same thing.
        switch(mode) {
            case 0:
                o_2 receiver = this.source;
                boolean ok = false;
                try {
                    ok = response.code() == 200;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The receiver hears one value, once.
                receiver.k(ok);
                return;
            default:
                o_2 listener = this.source;
                boolean success = false;
                try {
                    success = response.code() == 200;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.k(success);
        }


    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable th) {
        switch(mode) {

            case 0:
                this.source.k(false);
                return;

            default:
                this.source.k(false);
        }

    }
}
