/*
 * Creates Retrofit services that all share one OkHttp client with 30-second connect and 60-second
 * read timeouts. Every request passes through redirect, which gives calls addressed to
 * SERVICE_HOST the scheme, host and port of the stored service_url setting and leaves the path and
 * query as they were. String request bodies go out as UTF-8 JSON through StringBodyFactory. That
 * factory is registered before the Gson converter, so it handles String parameters and every other
 * type falls through to Gson. Callbacks are posted to the main looper.
 */
package api;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import shtv.Shadeeds.youtivi.app.MyApp;
import shtv.Shadeeds.youtivi.base.helper.ChannelRepository;

/**
 * Builds the Retrofit service for a base address. Requests to the app's own service
 * (service.example) go to the address of the "service_url" setting when one is set.
 */
public final class ApiClient {
    public static final String SERVICE_HOST = "service.example";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One client serves every service, so every service built by getService shares its pool, its
     * timeouts and the redirect interceptor.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
            .build();

    private ApiClient() {
    }

    /** With a base of "http://host:port/path", the panel's requests go to http://host:port/path/player_api.php. */
    public static ApiService getService(String baseUrl) {
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(new StringBodyFactory())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                // Answers reach the screens on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build()
                .create(ApiService.class);
    }

    /** The names the catch-up and live screens use for getService. */
    public static ApiService create(String baseUrl) {
        return getService(baseUrl);
    }

    public static ApiService getApiService(String baseUrl) {
        return getService(baseUrl);
    }

    private static Request redirect(Request request) {
        // Requests to other hosts pass unchanged, and so does everything sent before the
        // application object exists, since the preferences are read through it.
        if (!request.url().host().equals(SERVICE_HOST) || MyApp.instance == null) {
            return request;
        }
        SharedPreferences preferences = MyApp.instance.getSharedPreferences(ChannelRepository.PREFS_NAME, 0);
        // HttpUrl.parse returns null for an unset or unparseable setting, and the request then
        // keeps its original address.
        HttpUrl service = HttpUrl.parse(preferences.getString("service_url", ""));
        if (service == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(service.scheme())
                .host(service.host())
                .port(service.port())
                .build();
        return request.newBuilder().url(url).build();
    }

    /** Sends a String body as the JSON text it holds. */
    private static final class StringBodyFactory extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            // Returning null for any other type lets Retrofit move on to the next factory, the
            // Gson converter.
            return type == String.class ? (Converter<String, RequestBody>) value -> {
                byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
                return RequestBody.create(JSON, bytes, 0, bytes.length);
            } : null;
        }
    }
}
