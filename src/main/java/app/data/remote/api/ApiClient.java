package app.data.remote.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.MusicBean;
import com.jaltaren.wuyou.bean.UserInfo;
import com.jaltaren.wuyou.bean.VideoListBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import app.network.callback.RequestCallback;
import app.wallpaper.core.util.UserHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The backend's calls. Every answer is {"code", "msg", "data"}: code "200" parses data into the
 * call's bean for onSuccess, anything else (or no answer) goes to onError; both run on the main
 * thread.
 */
public class ApiClient {
    /**
     * The backend's address: the system property wuyou.api, else the server on this machine.
     */
    public static String baseUrl = System.getProperty("wuyou.api", "http://127.0.0.1:8900/");
    public static final OkHttpClient client = new OkHttpClient();
    public static final Gson gson = new Gson();

    /**
     * One page of media of a type (0 videos, 1 images) and category (0 all), pages from 1.
     */
    public static void getMediaList(int type, int page, int categoryId, RequestCallback cb) {
        call(url("media/list").addQueryParameter("type", "" + type).addQueryParameter("page", "" + page)
                .addQueryParameter("categoryId", "" + categoryId), null, type == 0 ? VideoListBean.class : ImageListBean.class, cb);
    }

    public static void like(int id, boolean like, int type, RequestCallback cb) {
        call(url("media/like"), new FormBody.Builder().add("id", "" + id).add("like", "" + like).add("type", "" + type), null, cb);
    }

    /**
     * Counts one use (set as desktop or lock screen) of a media item; nobody waits for the answer.
     */
    public static void reportUse(String type, int id) {
        call(url("media/use"), new FormBody.Builder().add("type", type).add("id", "" + id), null, null);
    }

    public static void requestUserInfo(String token, RequestCallback cb) {
        call(url("user/info").setQueryParameter("token", token), null, UserInfo.class, cb);
    }

    public static void getRingList(RequestCallback cb) {
        call(url("ring/list"), null, new TypeToken<ArrayList<MusicBean>>() {
        }.getType(), cb);
    }

    public static void likeRing(int id, boolean like, RequestCallback cb) {
        call(url("ring/like"), new FormBody.Builder().add("id", "" + id).add("like", "" + like), null, cb);
    }

    /**
     * The backend's page for a path, carrying the user's token.
     */
    public static HttpUrl.Builder url(String path) {
        return HttpUrl.get(baseUrl).newBuilder(path).addQueryParameter("token", UserHelper.getToken(MyApplication.instance));
    }

    /**
     * GET, or POST with the form when there is one; dataType null skips parsing data.
     */
    public static void call(HttpUrl.Builder url, FormBody.Builder form, final Type dataType, final RequestCallback cb) {
        Request.Builder request = new Request.Builder().url(url.build());
        if (form != null) {
            request.post(form.build());
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error("-1", e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    String code = json.get("code").getAsString();
                    if (!"200".equals(code)) {
                        error(code, json.get("msg").getAsString(), String.valueOf(json.get("data")));
                        return;
                    }
                    final Object data = dataType == null ? null : gson.fromJson(json.get("data"), dataType);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onSuccess(data);
                        }
                    });
                } catch (RuntimeException e) {
                    error("" + response.code(), e.getMessage(), body);
                }
            }

            void error(final String code, final String msg, final String data) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onError(code, msg, data);
                    }
                });
            }

            void post(Runnable runnable) {
                if (cb != null) {
                    new Handler(Looper.getMainLooper()).post(runnable);
                }
            }
        });
    }
}
