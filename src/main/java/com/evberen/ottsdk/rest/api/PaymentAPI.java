/*
 * Declares the Retrofit contract for package listing, payment, card, order and subscription
 * endpoints; a Retrofit instance built elsewhere turns each method into an HTTP call. Every method
 * returns a Call<JsonObject>, so the caller must execute or enqueue it and then parse the raw JSON
 * reply itself. Query and form parameters are sent as passed, and the RequestBody methods post a
 * body the caller has already built. Several methods share one path and differ only in their
 * parameters or body, so the server, not the path, tells those requests apart.
 */
package com.evberen.ottsdk.rest.api;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PaymentAPI {
    @GET("/service/api/auth/user/activepackages")
    Call<JsonObject> getActivePackages();

    /**
     * Sends no query string. The overload below uses the same path and adds a gateway query; a
     * null gateway is left out, so it then sends the same request as this one.
     */
    @GET("/service/api/auth/user/creditcards")
    Call<JsonObject> getCCDetails();

    @GET("/service/api/auth/user/creditcards")
    Call<JsonObject> getCCDetails(@Query("gateway") String gateway);

    @GET("/payment/api/v1/payment/instructions")
    Call<JsonObject> getPayBillDetails(@Query("package_id") String package_id);

    @GET("/payment/api/gateway/list")
    Call<JsonObject>getPaymentGateWay(@Query("tenant_code") String tenant_code);

    @GET("/payment/api/v1/braintree/token")
    Call<JsonObject> getClientToken(@Query("currency") String currency);

    @GET("/payment/api/v1/cellulant/get/api")
    Call<JsonObject> getCellulantPackDetails(@Query("package_id") String package_id);

    /**
     * Shares the v1 info path with the five-argument overload below. package_type is a primitive
     * int, so it is always sent, and the longer overload adds page, page_size and content_type for
     * paging.
     */
    @GET("/package/api/v1/packages/info/for/content")
    Call<JsonObject> getPackagesForContentWithContent(@Query("path") String location,
                                                      @Query("package_type") int package_type);

    /**
     * Takes the same two parameters as the v1 variants, but calls the v2 path that has no info
     * segment.
     */
    @GET("/package/api/v2/packages/for/content")
    Call<JsonObject> getPackagesForContentV2(@Query("path") String location,
                                             @Query("package_type") int package_type);

    @GET("/package/api/v1/packages/info/for/content")
    Call<JsonObject> getPackagesForContentWithContent(@Query("path") String location,
                                                      @Query("page") int page,
                                                      @Query("page_size") int page_size,
                                                      @Query("content_type") String content_type,
                                                      @Query("package_type") int package_type);

    /**
     * The v2 packages/info path is also used by getPackagesGeneric, getPackagesByPartner and
     * addOrChangePlan, which differ only in their query parameters. Here is_upgrade is a primitive
     * boolean and is always sent as true or false, while a null coupon_code is left out.
     */
    @GET("/package/api/v2/packages/info")
    Call<JsonObject> getPackagesForUpgradeDowngrade(@Query("skip_package_content") String skip_package_content,
                                                    @Query("is_upgrade") boolean is_upgrade,
                                                    @Query("coupon_code") String coupon_code);

    @GET("/package/api/v2/packages/info")
    Call<JsonObject> getPackagesGeneric(@Query("skip_package_content") String skip_package_content,
                                               @Query("coupon_code") String coupon_code);


    @GET("/package/api/v1/packages/for/content")
    Call<JsonObject> getPackagesForContent(@Query("path") String location,
                                            @Query("package_type") int package_type);

    /**
     * Posts form-encoded fields to the same path as addOnCancelSubscription. package_id is a boxed
     * Long, so a null value is left out of the form.
     */
    @FormUrlEncoded
    @POST("/payment/api/v1/cancel/subscription")
    Call<JsonObject> cancelSubscription(@Field("package_id") Long package_id,
                                          @Field("gateway") String gateway,
                                          @Field("reason") String reason);

    /**
     * Unlike most paths here, this one has no leading slash, so Retrofit adds it to the base URL's
     * own path instead of resolving it from the host root. The delete card path below works the
     * same way, and adding a slash would change where both requests go.
     */
    @GET("package/api/v1/get/cancel/reasons")
    Call<JsonObject> getCancelSubReasonsList();

    /**
     * Shares /service/api/v1/send with getOrderIdEnc, and the endpoint receives only the
     * caller-built body, so that body alone tells the two requests apart.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> updateCCDetailsEnc(@Body RequestBody encryptedRequest);

    @POST("/payment/api/v1/add/card/details")
    Call<JsonObject> addCard(@Body RequestBody requestBody);

    /**
     * Posts to /service/payment/v1/send, not to addCard's /payment/api/v1/add/card/details path,
     * and passes the body through unchanged.
     */
    @POST("/service/payment/v1/send")
    Call<JsonObject> addCardEncrypted(@Body RequestBody requestBody);

    /**
     * changePlanEnc, upgradePackageEnc and changePackageEnc all post to /payment/api/v1/send, so
     * swapping one for another changes nothing on the wire. The request body must carry whatever
     * selects the operation.
     */
    @POST("/payment/api/v1/send")
    Call<JsonObject> changePlanEnc(@Body RequestBody encryptedRequest);

    @POST("payment/api/v1/delete/card/details")
    Call<JsonObject> deleteCard(@Body RequestBody requestBody);

    @POST("/payment/api/v1/change/package")
    Call<JsonObject> changePackage(@Body RequestBody requestBody);

    @POST("/payment/api/v1/send")
    Call<JsonObject> upgradePackageEnc(@Body RequestBody encryptedRequest);

    @POST("/payment/api/v1/send")
    Call<JsonObject> changePackageEnc(@Body RequestBody encryptedRequest);

    /**
     * All three form fields are Strings, so the order and package ids are sent exactly as the
     * caller formats them.
     */
    @FormUrlEncoded
    @POST("/payment/api/v1/change/plan")
    Call<JsonObject> changePlan(@Field("order_id") String orderId,
                                  @Field("package_id") String packageId,
                                  @Field("gateway") String gateway);

    @FormUrlEncoded
    @POST("/payment/api/v1/mpesa/enquiry/request")
    Call<JsonObject> getPaymentStatus(@Field("order_id") String orderId,
                                        @Field("gateway") String gateway);

    /**
     * time is a String query value and is sent exactly as passed, with no formatting applied here.
     */
    @GET("/payment/api/v1/order/status")
    Call<JsonObject> getOrderStatus(@Query("order_id") String orderId,
                                      @Query("time") String time);

    @POST("/payment/api/v1/resubscription/check")
    Call<JsonObject> resubscriptionCheck(@Body RequestBody requestBody);

    @POST("/payment/api/v1/package/upgrade")
    Call<JsonObject> upgradePackage(@Body RequestBody encryptedRequest);

    @POST("/payment/api/v1/package/downgrade")
    Call<JsonObject> downgradePackage(@Body RequestBody encryptedRequest);

    @POST("/payment/api/v1/package/resubscribe")
    Call<JsonObject> resubscribePackage(@Body RequestBody encryptedRequest);

    @POST("/package/api/v1/package/cart")
    Call<JsonObject> applyCoupon(@Body RequestBody requestBody);


    @POST("/service/payment/v1/paypal/execute")
    Call<JsonObject> executePayPalPayment(@Body RequestBody requestBody);

    @POST("/service/payment/v1/paypal/agreement/execute")
    Call<JsonObject> agreementPayPalPayment(@Body RequestBody requestBody);

    @GET("/service/api/auth/transaction/history")
    Call<JsonObject> getTransactionHistory(@Query("page") int page,
                                             @Query("count") int count);

    /**
     * Here package_id is a long and skip_package_content is a boolean sent as true or false,
     * whereas the other package queries take skip_package_content as a caller-supplied String.
     */
    @GET("/package/api/v1/change/packages/list")
    Call<JsonObject> getPackageUpGradeDownGrade(@Query("package_id") long package_id,
                                      @Query("skip_package_content") boolean skip_package_content);

    @POST("/payment/api/v1/order/summary")
    Call<JsonObject> getOrderSummary(@Body RequestBody payload);

    @POST("/payment/api/v1/order/checkout")
    Call<JsonObject> getOrderId(@Body RequestBody requestBody);

    @POST("/service/api/v1/send")
    Call<JsonObject> getOrderIdEnc(@Body RequestBody requestBody);

    /**
     * Form-encoded POST. A null voucher code or package id is left out of the body rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("/service/api/v1/voucher/apply")
    Call<JsonObject> redeemVoucher(@Field("voucher_code") String voucherCode,
                                   @Field("package_id") String packageId);

    @POST("/payment/api/v1/change/package/pre/info")
    Call<JsonObject> getPackagePreInfo(@Body RequestBody requestBody);

    @POST("/payment/api/v1/signup/package/pre/info")
    Call<JsonObject> getSignupPackagePreInfo(@Body RequestBody requestBody);

    @POST("/payment/api/v1/gift/packages")
    Call<JsonObject> giftPack(@Body RequestBody requestBody);

    @GET("/service/api/v1/get/auth/token")
    Call<JsonObject> getCancelSubscriptionToken();

    @GET("/package/api/v2/partner/list")
    Call<JsonObject> getPartnersList(@Query("code") String tenant_code);

    @GET("/package/api/v2/packages/info")
    Call<JsonObject> getPackagesByPartner(@Query("skip_package_content") String skipPackageContent,
                                          @Query("partner_id") int partner_id);

    //generic package
    @GET("/package/api/v1/packages/list")
    Call<JsonObject> getPackages();
    @GET("/package/api/v1/packages/info")
    Call<JsonObject> getPackagesWithContent();
    /**
     * Overload of the method above on the same v1 info path that adds page, page_size and
     * content_type. Both int values are always sent.
     */
    @GET("/package/api/v1/packages/info")
    Call<JsonObject> getPackagesWithContent(@Query("page") int paginationOffset,
                                            @Query("page_size") int pageSize,
                                            @Query("content_type") String contentType);

    @POST("/payment/api/v1/razor/securelink")
    Call<JsonObject> getResendSecureLink(@Body RequestBody requestBody);

    @POST("/payment/api/v1/payment/capture")
    Call<JsonObject> completeRazorPayment(@Body RequestBody requestBody);

    //In-App purchase APIs
    @POST("/payment/api/v1/payment/inapp/purchase/request")
    Call<JsonObject> purchaseRequestDetails(@Body RequestBody requestBody);

    @POST("/payment/api/v1/payment/inapp/gateway/events")
    Call<JsonObject> updateAmazonReceipts(@Body RequestBody requestBody);

    //Add On APIs
    @GET("/service/api/auth/addon/packages")
    Call<JsonObject> getAddOnPackages(@Query("package") Integer packageId);

    /**
     * The fourth method on the v2 packages/info path, adding context, gateway and package_id
     * queries. Every argument is a String, so any null one is left out of the URL.
     */
    @GET("/package/api/v2/packages/info")
    Call<JsonObject> addOrChangePlan(@Query("skip_package_content") String skip_package_content,
                                    @Query("context") String context,
                                    @Query("gateway") String gateway,
                                    @Query("package_id") String package_id,
                                    @Query("coupon_code") String couponCode);
    /**
     * Builds exactly the same request as cancelSubscription for the same arguments, because the
     * path, encoding and field names all match.
     */
    @FormUrlEncoded
    @POST("/payment/api/v1/cancel/subscription")
    Call<JsonObject> addOnCancelSubscription(@Field("package_id") Long package_id,
                                        @Field("gateway") String gateway,
                                        @Field("reason") String reason);

}
