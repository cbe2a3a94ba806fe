/*
 * Declares the server's HTTP endpoints as Retrofit methods, grouped into auth, profile, event,
 * contact, chat, shop and guest sections. Each method only returns a Call; nothing is sent until
 * the caller runs execute() or enqueue(), and a Call runs once unless cloned. Relative paths
 * resolve against the base URL the Retrofit instance is built with, while @Url methods take a full
 * address per call. Bodies go out as multipart parts from MultipartRequestParams, as form fields,
 * or as a converted @Body object; lookups pass RequestParams or single values in the query string.
 */
package ru.lorbenix.app.refactor.execution.network.request.base;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.lorbenix.app.refactor.data.entity.Balance;
import ru.lorbenix.app.refactor.data.entity.Brand;
import ru.lorbenix.app.refactor.data.entity.BrandCategory;
import ru.lorbenix.app.refactor.data.entity.Category;
import ru.lorbenix.app.refactor.data.entity.ChatNotification;
import ru.lorbenix.app.refactor.data.entity.Comment;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.Device;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.Feedback;
import ru.lorbenix.app.refactor.data.entity.ImageUpload;
import ru.lorbenix.app.refactor.data.entity.InviteStyle;
import ru.lorbenix.app.refactor.data.entity.PaymentUrlPackage;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.data.entity.Store;
import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.execution.network.response.TokenResponse;
import ru.lorbenix.app.refactor.execution.network.response.base.ArrayResponse;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.execution.network.response.base.InfoResponse;
import ru.lorbenix.app.refactor.execution.network.response.base.StatusResponse;
import ru.lorbenix.app.refactor.execution.social.model.MLRequestParams;
import ru.lorbenix.app.refactor.execution.social.model.MLUser;

/**
 * Uploader.executeSync calls uploadFile synchronously, one photo per call.
 */
public interface Api {

    //AUTH MODULE
    @POST("social/auth/list/")
    @Multipart
    Call<InfoResponse<User>> bindSocialAccount(@PartMap MultipartRequestParams params);

    @POST("social/auth/mobile/")
    @Multipart
    Call<InfoResponse<User>> socialLogin(@PartMap MultipartRequestParams params);

    /**
     * Form-encoded; Retrofit leaves a null code out of the body instead of sending it.
     */
    @POST("phone/submit_code/")
    @FormUrlEncoded
    Call<StatusResponse> submitCode(@Field("code") String code);

    /**
     * Posts with no body and no parameters.
     */
    @POST("phone/resend_confirmation/")
    Call<StatusResponse> resendConfirmation();

    /**
     * Both passwords travel together as two form fields in one body.
     */
    @POST("password/reset/")
    @FormUrlEncoded
    Call<StatusResponse> resetPassword(@Field("old_password") String oldPassword,
                                       @Field("new_password") String newPassword);

    @POST("password/forgot/")
    @FormUrlEncoded
    Call<StatusResponse> remindPassword(@Field("email") String email);

    /**
     * Unlike register, this sends the credentials form-encoded rather than as multipart parts.
     */
    @POST("signin/get-token/")
    @FormUrlEncoded
    Call<TokenResponse> getToken(@Field("username") String username,
                                 @Field("password") String password);

    @POST("signup/")
    @Multipart
    Call<User> register(@PartMap MultipartRequestParams params);


    //PROFILE MODULE
    @POST("profile/")
    @FormUrlEncoded
    Call<User> setVisible(@Field("is_visible") int isVisible);

    /**
     * FcmRequest.createMultipartParams produces the reg_id and dev_id parts in the form this call
     * takes.
     */
    @POST("fcm/v1/devices/")
    @Multipart
    Call<Device> registerDevice(@PartMap MultipartRequestParams params);

    /**
     * Same profile/ path as setVisible and updateProfile, but only email_subscribe is sent, as an
     * int.
     */
    @POST("profile/")
    @FormUrlEncoded
    Call<User> enableEmailSubscribe(@Field("email_subscribe") int emailSubscribe);

    /**
     * Returns a raw ResponseBody, so the caller must read or close it itself.
     */
    @POST("password/set/")
    @FormUrlEncoded
    Call<ResponseBody> setPassword(@Field("password") String password);

    @POST("profile/")
    @Multipart
    Call<User> updateProfile(@PartMap MultipartRequestParams params);

    /**
     * Posts with no body; the StatusResponse is the only result.
     */
    @POST("profile/delete/")
    Call<StatusResponse> deleteProfile();

    @GET("profile")
    Call<User> getProfile();

    @GET
    Call<ResponseBody> checkPayment(@Url String url);

    @FormUrlEncoded
    @POST("feedback/")
    Call<Feedback> feedback(@FieldMap RequestParams params);

    /**
     * Uploader.executeSync treats any non-2xx reply from this call as a failed photo.
     */
    @POST("media/")
    @Multipart
    Call<ImageUpload> uploadFile(@PartMap MultipartRequestParams params);

    /**
     * Replies with a list wrapper rather than a single ImageUpload, and its path has no trailing
     * slash.
     */
    @POST("media")
    @Multipart
    Call<ArraysResponse<ImageUpload>> uploadFiles(@PartMap MultipartRequestParams params);

    //EVENT MODULE
    @GET("events/{pk}/")
    Call<Event> getEvent(@Path("pk") int eventId);

    /**
     * RequestParams entries become query parameters; a null value stored by addField makes
     * Retrofit throw when the request is created.
     */
    @GET("events")
    Call<ArraysResponse<Event>> getEvents(@QueryMap RequestParams params);

    @GET("events/invitations")
    Call<ArrayResponse<InviteStyle>> getInviteStyles();

    /**
     * The converter of the Retrofit instance serializes the edit object as the body, and the id
     * fills the {id} segment.
     */
    @PATCH("events/{id}/")
    Call<Event> editEvent(@Body Event.EditEventRequest eventRequest, @Path("id") long eventId);

    /**
     * The location argument replaces the base URL, so this and getMLFriendsIds can reach another
     * host, with MLRequestParams as the query.
     */
    @GET
    Call<List<MLUser>> getMLUsers(@Url String location, @QueryMap MLRequestParams params);

    /**
     * Returns bare id strings rather than a wrapped response.
     */
    @GET
    Call<List<String>> getMLFriendsIds(@Url String url, @QueryMap MLRequestParams params);

    @Multipart
    @POST("events/")
    Call<Event> createEvent(@PartMap MultipartRequestParams params);

    /**
     * All ids go in one pks query value, so the caller joins them into a single string first.
     */
    @DELETE("events/")
    Call<ResponseBody> deleteEvents(@Query("pks") String ids);


    //CONTACTS MODULE
    @GET("contacts/")
    Call<ArraysResponse<Contact>> getContacts();

    @Multipart
    @POST("contacts/")
    Call<Contact> createContact(@PartMap MultipartRequestParams params);

    @Multipart
    @POST("social/friends/")
    Call<Contact> createSocialContact(@PartMap MultipartRequestParams params);

    /**
     * The id is a long here, while getEvent takes an int.
     */
    @DELETE("contacts/{id}/")
    Call<Contact> removeContact(@Path("id") long pk);

    /**
     * Posts to contacts/{id}/ rather than contacts/, carrying the id in the path.
     */
    @Multipart
    @POST("contacts/{id}/")
    Call<Contact> updateContact(@PartMap MultipartRequestParams params, @Path("id") long pk);


    //CHAT MODULE
    @POST("comments/")
    @Multipart
    Call<Comment> addComment(@PartMap MultipartRequestParams params);

    @GET("comments/private")
    Call<ArraysResponse<Comment>> getPrivateComments(@QueryMap RequestParams params);

    @GET("notifications/")
    Call<ArraysResponse<ChatNotification>> getNotifications();

    /**
     * Same query form as getPrivateComments, without the private segment.
     */
    @GET("comments")
    Call<ArraysResponse<Comment>> getComments(@QueryMap RequestParams params);

    //SHOP MODULE
    @GET("products/")
    Call<ArraysResponse<Product>> findProducts(@QueryMap RequestParams params);

    @GET("profile/ballance")
    Call<Balance> getBalance();

    @GET("stores/")
    Call<ArraysResponse<Store>> getStores();

    /**
     * Same categories/ path with no parameters; getCategoriesForStores adds parent and
     * getShopCategories adds parent and store.
     */
    @GET("categories/")
    Call<ArraysResponse<Category>> getCategories();

    @GET("categories/")
    Call<ArraysResponse<Category>> getCategoriesForStores(@Query("parent") int parentId);

    @GET("categories/tree/")
    Call<ArraysResponse<Category>> getCategoriesTree(@QueryMap RequestParams params);

    /**
     * Both ids are primitive ints, so they are never omitted: CategoriesRequest's default of 0
     * goes out as parent=0.
     */
    @GET("categories/")
    Call<ArraysResponse<Category>> getShopCategories(@Query("parent") int parentId,
                                                     @Query("store") int storeId);

    @GET("products/{id}")
    Call<Product> getProduct(@Path("id") long productId);

    /**
     * Multipart payment call whose reply is a PaymentUrlPackage rather than a status.
     */
    @Multipart
    @POST("payment/present/")
    Call<PaymentUrlPackage> paymentPresent(@PartMap MultipartRequestParams params);

    @GET("brands/")
    Call<ArraysResponse<Brand>> getBrands();

    /**
     * The brand id goes as the brand query parameter.
     */
    @GET("brands/categories/")
    Call<ArraysResponse<BrandCategory>> getBrandCategories(@Query("brand") int brandId);

    @POST("products/")
    @Multipart
    Call<Product> createProduct(@PartMap MultipartRequestParams params);


    //GUEST MODULE
    @FormUrlEncoded
    @POST("guest/vote/")
    Call<ResponseBody> vote(@Header("X-Guest") String guestUid,
                          @Field("vote") int vote);
}
