/*
 * Retrofit service interface for the app's backend calls; ApiUtilsK__VGSD turns it into an
 * implementation through Retrofit's create. Most responses are typed as String, so parsing falls
 * to the caller; only getsuperHeroes and the two upload methods declare model types. Calls come in
 * three shapes: Call, to be enqueued or executed; RxJava Observable, used by every dpStatusRef and
 * tFactor endpoint plus settingDP; and a Single for the sticker list. Most POSTs take a prebuilt
 * RequestBody, so each caller picks the content type and encoding.
 */
package com.zenmenix.kethy.retrofitk_vgsd;

import com.zenmenix.goblins.model_ak.WSettings__PVCKN;
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.VGSD_ServerResponseK;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AK__ApiInterfaceK {

    /**
     * The whole relative URL comes from the argument. With default encoding, slashes in the value
     * are percent-encoded, so a multi-segment path is sent as a single segment resolved against
     * the base URL.
     */
    @GET("{fullUrl}")
    Call<WSettings__PVCKN> getsuperHeroes(@Path("fullUrl") String url);

    /**
     * Multipart upload with two named text parts. The media part has no name in its annotation, so
     * it must be a MultipartBody.Part that carries its own form name and filename.
     */
    @Multipart
    @POST("v1/upload/dilhindustani/media")
    Call<VGSD_ServerResponseK> uploadProfileImageData(
            @Part("userId") RequestBody userId,
            @Part("type") RequestBody type,
            @Part MultipartBody.Part media

    );

    /**
     * Ten named text parts come first, then image and thumbnail as self-named file parts. Flags
     * such as isApproved and isPrivate are RequestBody too, so the caller must send them as text
     * bodies.
     */
    @Multipart
    @POST("v2/upload/media")
    Call<VGSD_ServerResponseK> uploadImageData(
            @Part("regId") RequestBody regId,
            @Part("actionType") RequestBody actionType,
            @Part("language") RequestBody language,
            @Part("caption") RequestBody caption,
            @Part("text") RequestBody text,
            @Part("isApproved") RequestBody isApproved,
            @Part("tags") RequestBody tags,
            @Part("source") RequestBody source,
            @Part("isPrivate") RequestBody isPrivate,
            @Part("privacyType") RequestBody privacyType,
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part thumbnail
    );

    /**
     * encoded = true skips percent-encoding, which changes nothing for an int; an id of 2 requests
     * v1/news/list/2.
     */
    @GET("v1/news/list/{languageId}")
    Call<String> news(@Path(value = "languageId", encoded = true) int languageId);

    @GET("v1/artical/ArticleExplore")
    Call<String> ArticleExplore();

    @GET("v1/dashboard/getallcategory")
    Call<String> getAllCategory();

    /**
     * The static header sets a Content-Type even though this GET sends no body.
     */
    @GET("v1/tag/Upload/{languageId}")
    @Headers("Content-Type: application/json; charset=utf-8")
    Call<String> HashCateLang(@Path(value = "languageId", encoded = true) int languageId);

    @POST("v1/videos/find")
    Call<String> Info(@Body RequestBody body);

    @POST("v4/generalInfo/video")
    Call<String> getVideo(@Body RequestBody body);

    /**
     * POST without a body; the language id travels as a query parameter, for example
     * ?languageId=3.
     */
    @POST("v1/generalInfo/videokapitaraexplorer")
    Call<String> videokapitaraexplorer(@Query("languageId") int languageId);


    @POST("v1/dashboard/getdatacategorywise")
    Call<String> getCatVideo(@Body RequestBody body);

    @POST("v2/generalInfo/findById")
    Call<String> findById(@Body RequestBody body);

    @POST("v4/generalInfo/home")
    Call<String> LokpriyaPost(@Body RequestBody body);

    @POST("v4/generalInfo/pitaraTagVideo")
    Call<String> pitaraTagVideo(@Body RequestBody body);

    @POST("v2/generalInfo/find/myUpload")
    Call<String> myUpload(@Body RequestBody body);

    /**
     * The search text goes as the percent-encoded SearchValue query parameter, not in a body.
     */
    @POST("v1/dpStatus/search")
    Call<String> searchUser(@Query("SearchValue") String SearchValue);

    @POST("v1/dpStatus/account/profile")
    Call<String> profile(@Body RequestBody body);


    @POST("v1/report/spam")
    Call<String> spam(@Body RequestBody body);

    @POST("v1/artical/byId")
    Call<String> getArticalById(@Body RequestBody body);

    @POST("v1/artical/byTag")
    Call<String> getArticalByTag(@Body RequestBody body);


    @POST("v1/artical/byCategory")
    Call<String> getArticalByCategory(@Body RequestBody body);

    @POST("v1/generalInfo/likeByUser")
    Call<String> likeByUser(@Body RequestBody body);

    @POST("v1/generalInfo/commentByUser")
    Call<String> commentByUser(@Body RequestBody body);


    @POST("v1/generalInfo/comment")
    Call<String> commentList(@Body RequestBody body);

    @POST("v4/generalInfo/find")
    Call<String> filterInfo(@Body RequestBody body);

    @POST("v1/follow/Add")
    Call<String> AddFollow(@Body RequestBody body);

    @POST("v1/follow/notification")
    Call<String> followPushNotification(@Body RequestBody body);

    @POST("v1/tag/search")
    Call<String> search(@Body RequestBody body);


    // following list
    @POST("v1/follow/followinglist")
    Call<String> followinglist(@Body RequestBody body);

    // follower list
    @POST("v1/follow/followerslist")
    Call<String> followerslist(@Body RequestBody body);

    // who you follow
    @POST("v4/generalInfo/followbymelist")
    Call<String> followbymelist(@Body RequestBody body);

    @POST("v1/dpStatus/account/edit")
    Call<String> updateProfile(@Body RequestBody body);

    @POST("v1/appSelling/banners")
    Call<String> banners(@Body RequestBody body);

    @POST("v1/generalInfo/dataloadingerroradd")
    Call<String> dataloadingerroradd(@Body RequestBody body);

    @POST("v1/generalInfo/myUpload/delete")
    Call<String> deletePost(@Body RequestBody body);

    /**
     * Observable calls are cold: nothing is sent until subscription, and each new subscriber
     * triggers its own request.
     */
    @POST("v1/dpStatusRef/home")
    Observable<String> home(@Body RequestBody body) ;

    @POST("v1/dpStatusRef/contactus")
    Observable<String> contactus(@Body RequestBody body);

    @POST("v1/dpStatusRef/getcontactreplay")
    Observable<String> notification(@Body RequestBody body);

    /**
     * Bodyless POST, like winnerlistLeader below.
     */
    @POST("v1/dpStatusRef/leaderboard")
    Observable<String> leaderboard();

    @POST("v1/dpStatusRef/userredeemhis")
    Observable<String> userredeemhis(@Body RequestBody body);

    /**
     * These two sit under dpStatus and return Call, unlike the Observable dpStatusRef calls around
     * them, so they are enqueued or executed rather than subscribed to.
     */
    @POST("v1/dpStatus/contactUs/create")
    Call<String> contactUsFeedBack(@Body RequestBody body);

    @POST("v1/dpStatus/account/create")
    Call<String> videoSignUp(@Body RequestBody body);

    @POST("v1/dpStatusRef/signUp")
    Observable<String> signUpMKGT(@Body RequestBody body);

    @POST("v1/dpStatusRef/login")
    Observable<String> loginMKGT(@Body RequestBody body);

    @POST("v1/dpStatusRef/profile")
    Observable<String> profileMkgt(@Body RequestBody body);

    @POST("v1/dpStatusRef/updateprofile")
    Observable<String> updateprofileMkgt(@Body RequestBody body);

    @POST("v1/dpStatusRef/network")
    Observable<String> networkMkgt(@Body RequestBody body);


    @POST("v1/dpStatusRef/networksdetails")
    Observable<String> networksdetails(@Body RequestBody body);

    @POST("v1/dpStatusRef/winnerlist")
    Observable<String> winnerlistLeader();

    /*sticker*/
    @GET("v1/stickers/getstickerlist")
    Single<String> getAllStickers();


    /**
     * The package name is sent as a query parameter on this GET, which returns an Observable.
     */
    @GET("v1/dashboard/generalSetting")
    Observable<String> settingDP(@Query("packageName") String packageName);

    /**
     * The tFactor endpoints from here through dpchangeverify all return Observable and take a
     * caller-built body.
     */
    @POST("v1/tFactor/forgotpass")
    Observable<String> forgotpass(@Body RequestBody body);

    @POST("v1/tFactor/dpsend")
    Observable<String> dpsend(@Body RequestBody body) ;

    @POST("v1/tFactor/dpverify")
    Observable<String> dpverify(@Body RequestBody body);

    @POST("v1/tFactor/dpchangesend")
    Observable<String> dpchangesend(@Body RequestBody body);

    @POST("v1/tFactor/dpchangeverify")
    Observable<String> dpchangeverify(@Body RequestBody body);

    @POST("v1/dpStatusRef/paytm")
    Observable<String> paytm(@Body RequestBody body);
}
