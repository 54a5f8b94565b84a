/*
 * Turns a Retrofit reply into one yes/no for a ResultListener. An HTTP 200 status gives true. Any
 * other status, an exception while reading the code, or a transport failure gives false.
 */
package app.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BooleanResponseCallback implements Callback {

    /**
     * Chosen by the caller. Both branches of each method report the same outcome for the same
     * input.
     */
    public final int mode;
    public final ResultListener source;

    public BooleanResponseCallback(ResultListener source, int mode) {
        this.mode = mode;
        this.source = source;

    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        switch(mode) {
            case 0:
                boolean ok = false;
                try {
                    // Example: a 404 reply leaves ok false, and a 200 reply sets it true.
                    ok = response.code() == 200;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The receiver hears one value, once.
                this.source.onResult(ok);
                return;
            default:
                boolean success = false;
                try {
                    success = response.code() == 200;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.source.onResult(success);
        }


    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable th) {
        switch(mode) {

            case 0:
                // A transport error reports false, so the listener still hears exactly one value
                // for the call.
                this.source.onResult(false);
                return;

            default:
                this.source.onResult(false);
        }

    }
}
