/*
 * Each public request method builds a call on the shared Retrofit service and passes it with its
 * short request code to enqueue. enqueue routes both success bodies and failures to the one
 * ResponsesBody given at construction. The receiver tells the answers apart by code and must cast
 * to the model that belongs to it. The service is built once per base address and kept in static
 * fields, so helpers for the same address share one client.
 */
package com.cyvevo.android.connection;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvevo.android.listeners.ResponsesBody;
import com.cyvevo.android.model.CategoryDetailModel;
import com.cyvevo.android.model.CategoryModel;
import com.cyvevo.android.model.HomePageModel;
import com.cyvevo.android.model.LiveStreamModel;
import com.cyvevo.android.model.ProgramDetail;
import com.cyvevo.android.model.SearchModel;
import com.cyvevo.android.model.VideoDetailModel;
import com.cyvevo.android.util.DialogUtil;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Asks the web service and hands each answer, parsed into its model, to
 * {@link ResponsesBody#getResponseBody} on the main thread with the request code given. A failure
 * shows the error dialog and hands null. The system property webservice.url, when set, takes the
 * place of the base address.
 */
public class RetrofitPostHelper {

    /**
     * Paths are relative to the base address; for example getCategoryDetail(12, 1, 10) asks for
     * category/12?page=1&count=10.
     */
    interface WebService {
        @GET("menu")
        Call<CategoryModel> getMenu();

        @GET("home")
        Call<HomePageModel> getHomePage();

        @GET("category/{id}")
        Call<CategoryDetailModel> getCategoryDetail(@Path("id") int id, @Query("page") int page, @Query("count") int count);

        @GET("program/{id}")
        Call<ProgramDetail> getProgramDetail(@Path("id") int id, @Query("page") int page, @Query("count") int count);

        @GET("video/{id}")
        Call<VideoDetailModel> getVideoDetail(@Path("id") int id, @Query("page") int page, @Query("count") int count);

        @GET("search")
        Call<SearchModel> getSearchList(@Query("keyword") String keyword, @Query("page") int page, @Query("count") int count);

        @GET("live")
        Call<LiveStreamModel> getLiveStream();
    }

    /**
     * One client serves every helper of the same address, since fragments make a helper on each
     * create and resume.
     */
    private static String sharedUrl;
    private static WebService sharedService;

    private final Activity activity;
    private final ResponsesBody responsesBody;
    private final WebService webService;

    /**
     * The system property wins over baseUrl when set, so every helper then shares one client for
     * that address, whatever callers pass.
     */
    public RetrofitPostHelper(Activity activity, ResponsesBody responsesBody, String baseUrl) {
        this.activity = activity;
        this.responsesBody = responsesBody;
        webService = service(System.getProperty("webservice.url", baseUrl));
    }

    /**
     * Builds a new client only when the address differs from the last one built. A helper made
     * earlier keeps its own reference to the old service, since the field is copied at
     * construction.
     */
    private static synchronized WebService service(String url) {
        if (!url.equals(sharedUrl)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            sharedService = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build()
                    .create(WebService.class);
            // Set only after build returns, so an address Retrofit rejects throws here and leaves
            // the previous client in place.
            sharedUrl = url;
        }
        return sharedService;
    }

    public void getCategoryListDrawerMenu(short code, String extra) {
        enqueue(webService.getMenu(), code);
    }

    public void getHomePage(short code, String extra) {
        enqueue(webService.getHomePage(), code);
    }

    public void getCategoyDetail(int id, int page, int count, short code, String extra) {
        enqueue(webService.getCategoryDetail(id, page, count), code);
    }

    public void getProgramDetail(int id, int page, int count, short code, String extra) {
        enqueue(webService.getProgramDetail(id, page, count), code);
    }

    public void getVideoDetail(int id, int page, int count, short code, String extra) {
        enqueue(webService.getVideoDetail(id, page, count), code);
    }

    public void getSearchList(String keyword, int page, int count, short code, String extra) {
        enqueue(webService.getSearchList(keyword, page, count), code);
    }

    public void getLiveStream(short code, String extra) {
        enqueue(webService.getLiveStream(), code);
    }

    /**
     * Runs asynchronously, and every outcome ends in exactly one getResponseBody call with the
     * same code: the body on a 2xx answer, null otherwise. For example, a 404 with message Not
     * Found shows "HTTP 404 Not Found" in the dialog before null is handed on.
     */
    private <T> void enqueue(Call<T> call, final short code) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    // A successful answer without a body also hands null, and shows no dialog.
                    responsesBody.getResponseBody(response.body(), code);
                } else {
                    fail("HTTP " + response.code() + " " + response.message(), code);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Covers network errors and bodies Gson could not parse; the message may be null.
                fail(t.getMessage(), code);
            }
        });
    }

    /**
     * The dialog is shown before the receiver runs, and the cast needs the activity given to the
     * constructor to be an AppCompatActivity.
     */
    private void fail(String message, short code) {
        DialogUtil.showErrorDialog((AppCompatActivity) activity, message);
        responsesBody.getResponseBody(null, code);
    }
}
