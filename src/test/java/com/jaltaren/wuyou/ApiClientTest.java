/*
 * Tests ApiClient with Robolectric against a local Backend that is started once for the class.
 * Backend.call runs a request with a callback and returns what reached it, so each test reads the
 * code or the data. signIn writes the token into the app's shared preferences between calls to act
 * as another user.
 */
package com.jaltaren.wuyou;

import static org.junit.Assert.*;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.UserInfo;
import com.jaltaren.wuyou.bean.VideoListBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.remote.api.ApiClient;
import okhttp3.FormBody;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /**
     * commit writes synchronously, so the next request already sees the new token.
     */
    static void signIn(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
    }

    @Test
    public void pagesOfACategoryEndWithTheLastPage() throws Exception {
        // Category 2 spans two pages: the first holds 4 videos and is not the last, and the second
        // is the last and ends with an ad slot of layoutType 1.
        VideoListBean first = (VideoListBean) Backend.call(cb -> ApiClient.getMediaList(0, 1, 2, cb)).data;
        assertFalse(first.isLastPage());
        assertEquals(4, first.getVideoList().size());
        // Video URLs come back absolute, prefixed with the client's baseUrl.
        assertTrue(first.getVideoList().get(0).getMovUrl().startsWith(ApiClient.baseUrl));
        VideoListBean second = (VideoListBean) Backend.call(cb -> ApiClient.getMediaList(0, 2, 2, cb)).data;
        assertTrue(second.isLastPage());
        MediaDetailsInfo ad = second.getVideoList().get(second.getVideoList().size() - 1);
        assertEquals(1, ad.getLayoutType());
        assertNotNull(ad.getmAdId());
        // Type 1 is answered with an ImageListBean, so the cast follows the requested type.
        ImageListBean images = (ImageListBean) Backend.call(cb -> ApiClient.getMediaList(1, 1, 0, cb)).data;
        assertEquals(4, images.getPhotoList().size());
    }

    @Test
    public void aLikeIsKeptForItsUserOnly() throws Exception {
        signIn("token-a");
        assertEquals("200", Backend.call(cb -> ApiClient.like(3, true, 0, cb)).code);
        VideoListBean list = (VideoListBean) Backend.call(cb -> ApiClient.getMediaList(0, 1, 2, cb)).data;
        // After token-a likes item 3, that item comes back liked; for token-b, no item of the page
        // does.
        assertTrue(list.getVideoList().stream().anyMatch(m -> m.getId() == 3 && m.isLike()));
        signIn("token-b");
        list = (VideoListBean) Backend.call(cb -> ApiClient.getMediaList(0, 1, 2, cb)).data;
        assertTrue(list.getVideoList().stream().noneMatch(MediaDetailsInfo::isLike));
        // Back to the empty token, which the backend treats as a visitor, so later tests do not
        // run as token-a or token-b.
        signIn("");
    }

    @Test
    public void aUseIsCounted() throws Exception {
        ApiClient.reportUse("0", 4);
        // reportUse returns no result, so the test waits until the client has no running calls,
        // then posts to the same endpoint itself and expects a count of 2.
        Backend.await(() -> ApiClient.client.dispatcher().runningCallsCount() == 0);
        Request count = new Request.Builder().url(ApiClient.baseUrl + "media/use")
                .post(new FormBody.Builder().add("id", "4").build()).build();
        assertTrue(ApiClient.client.newCall(count).execute().body().string().contains("\"count\":2"));
    }

    @Test
    public void anEmptyTokenIsAVisitorAndAKnownOneIsNoMember() throws Exception {
        UserInfo visitor = (UserInfo) Backend.call(cb -> ApiClient.requestUserInfo("", cb)).data;
        assertTrue(visitor.isVisitor());
        UserInfo user = (UserInfo) Backend.call(cb -> ApiClient.requestUserInfo("token-a", cb)).data;
        assertFalse(user.isVisitor());
        assertNotEquals("1", user.getMemberStatus());
    }

    @Test
    public void errorsReachOnError() throws Exception {
        // An unknown id gives the backend's code "404", and an unreachable backend gives "-1";
        // both arrive through onError.
        assertEquals("404", Backend.call(cb -> ApiClient.like(999, true, 0, cb)).code);
        Backend.whileUnreachable(() -> assertEquals("-1", Backend.call(cb -> ApiClient.getMediaList(0, 1, 0, cb)).code));
    }
}
