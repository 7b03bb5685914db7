package com.bralerix.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bralerix.model.app.ResultData;
import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.rose.gold.heart.R;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reaches the app's server through Retrofit. The server's address is a setting: the
 * "base_url" value of the "server" preferences, else the {@code server_base_url} string.
 */
public final class RequestManager {
    private static RequestManager instance;
    private final ApiService api;

    private RequestManager(String baseUrl) {
        Handler main = new Handler(Looper.getMainLooper());
        // Answers are handed over on the main thread, where the screens use them.
        api = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post).build().create(ApiService.class);
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager(getBaseUrl(App.getContext()));
        }
        return instance;
    }

    public static String getBaseUrl(Context context) {
        return context.getSharedPreferences("server", Context.MODE_PRIVATE)
                .getString("base_url", context.getString(R.string.server_base_url));
    }

    /** Points the app at another server address (kept in the setting). */
    public static synchronized void setBaseUrl(Context context, String baseUrl) {
        context.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("base_url", baseUrl).commit();
        instance = null;
    }

    public ApiService getApi() {
        return api;
    }

    /** Why an answer is no good: the server's error code. */
    public static final class Error {
        public final int code;

        public Error(int code) {
            this.code = code;
        }
    }

    /** Sorts an answer into success, the server's own error, a server failure or a network failure. */
    public abstract static class Callback<T> implements retrofit2.Callback<T> {
        public void onError(Error error, @NonNull String message) {
        }

        public void onNetworkError(IOException e) {
        }

        public void onServerError(Response<T> response, String message) {
        }

        public void onSuccess(Response<T> response, Object body) {
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            T body = response.body();
            if (!response.isSuccessful() || body == null) {
                onServerError(response, response.message());
            } else if (body instanceof ResultData && ((ResultData<?>) body).errorCode != 0) {
                ResultData<?> result = (ResultData<?>) body;
                onError(new Error(result.errorCode), result.errorMsg == null ? "" : result.errorMsg);
            } else {
                onSuccess(response, body);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            onNetworkError(t instanceof IOException ? (IOException) t : new IOException(t));
        }
    }
}
