package com.evberen.ottsdk.managers.Payment;

import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.PackagePreInfo;
import com.evberen.ottsdk.model.SessionInfo;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.payments.AddOnPackages;
import com.evberen.ottsdk.model.payments.AppliedCoupon;
import com.evberen.ottsdk.model.payments.CCDetails;
import com.evberen.ottsdk.model.payments.CCInfo;
import com.evberen.ottsdk.model.payments.CancelReasons;
import com.evberen.ottsdk.model.payments.CellulantPackageDetails;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import com.evberen.ottsdk.model.payments.OrderSummaryResponse;
import com.evberen.ottsdk.model.payments.Packages;
import com.evberen.ottsdk.model.payments.PackagesV2;
import com.evberen.ottsdk.model.payments.PackagesV3;
import com.evberen.ottsdk.model.payments.PayBillDetails;
import com.evberen.ottsdk.model.payments.PaymentGateWay;
import com.evberen.ottsdk.model.payments.RedeemStatus;
import com.evberen.ottsdk.model.payments.TransactionHistory;
import com.evberen.ottsdk.model.payments.packagefeature.PackageGeneric;
import com.evberen.ottsdk.utils.DisplayMessagesResponse;
import com.evberen.ottsdk.utils.MultipleMessagesResponse;
import com.evberen.ottsdk.utils.SessionListener;
import com.google.gson.JsonObject;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Packages, orders, coupons, cards and subscriptions. Results come back through a
 * PaymentCallback.
 */
public interface PaymentManager {

    interface PaymentCallback<T> {
        void onSuccess(T data);

        void onFailure(Error error);
    }

    void addCard(JSONObject addCard, PaymentCallback<MultipleMessagesResponse> callback);

    void addCardEncrypted(JSONObject addCard, PaymentCallback<String> callback);

    void addOnCancelSubscription(Long packageId, String couponCode, String paymentMode, PaymentCallback<DisplayMessagesResponse> callback);

    void addOrChangePlan(String packageId, boolean isDirectOneClickPayment, String email, String phoneNum, String couponCode, PaymentCallback<PackageGeneric> callback);

    void applyCoupon(List<Long> packageIds, String couponCode, PaymentCallback<AppliedCoupon> callback);

    void cancelSubscription(Long packageId, String voucherCode, String appCode, PaymentCallback<String> callback);

    void changePackage(JSONObject changePackageObj, PaymentCallback<OrderIdResponse> callback);

    void changePackageEnc(JSONObject changePackageObj, PaymentCallback<OrderIdResponse> callback);

    void changePlan(String externalPackageId, String gatewayOrderId, String gateway, PaymentCallback<OrderIdResponse> callback);

    void changePlanEnc(String externalPackageId, String gatewayOrderId, String gateway, PaymentCallback<OrderIdResponse> callback);

    void completeRazorPayPayment(String internalOrderId, String externalOrderIdKey, String externalOrderIdData, String razorPayId, String razorPaySignature, PaymentCallback<OrderIdResponse> callback);

    void completeRazorPayPaymentOnFailure(String internalOrderId, String errorCode, String errorMessage, PaymentCallback<OrderIdResponse> callback);

    void deleteCard(JSONObject deleteCard, PaymentCallback<String> callback);

    void doPaymentCapture(JSONObject capture, PaymentCallback<OrderIdResponse> callback);

    void downgradePackage(JSONObject body, PaymentCallback<OrderIdResponse> callback);

    void executePayPalPayment(String paymentId, String payerId, String token, boolean isSubscription, PaymentCallback<String> callback);

    void getActivePackages(PaymentCallback<List<ActivePackagesResponse>> callback);

    void getAddOnPackages(Integer contentId, PaymentCallback<AddOnPackages> callback);

    void getCCDetails(PaymentCallback<List<CCDetails>> callback);

    void getCancelSubscriptionReasons(PaymentCallback<CancelReasons> callback);

    void getCancelSubscriptionToken(PaymentCallback<String> callback);

    void getClientToken(String gateWay, PaymentCallback<String> callback);

    void getEncryptedOrderId(JSONObject orderCheckout, PaymentCallback<OrderIdResponse> callback);

    void getOrderId(JSONObject orderCheckout, PaymentCallback<OrderIdResponse> callback);

    void getOrderIdEnc(JSONObject orderCheckout, PaymentCallback<OrderIdResponse> callback);

    void getOrderStatus(String orderId, PaymentCallback<OrderStatusResponse> callback);

    void getOrderSummary(JSONObject orderSummary, PaymentCallback<OrderSummaryResponse> callback);

    void getPackageDetailsForCellulant(String packageId, PaymentCallback<CellulantPackageDetails> callback);

    void getPackagePreInfo(JSONObject packPreInfo, PaymentCallback<PackagePreInfo> callback);

    void getPackages(PaymentCallback<List<Packages>> callback);

    void getPackagesForContent(String id, int type, PaymentCallback<List<Packages>> callback);

    void getPackagesForContentV2(String id, int type, PaymentCallback<PackageGeneric> callback);

    void getPackagesForContentWithContentInfo(String id, int type, PaymentCallback<List<PackagesV2>> callback);

    void getPackagesGeneric(String packageId, String marketPlace, PaymentCallback<PackageGeneric> callback);

    void getPackagesToUpgradeDowngrade(String packageId, boolean isUpgrade, String reference, PaymentCallback<PackageGeneric> callback);

    void getPackagesUpGradeDownGrade(long packageId, boolean isUpgrade, PaymentCallback<PackagesV3> callback);

    void getPackagesWithContentInfo(PaymentCallback<List<PackagesV2>> callback);

    void getPayBillNumber(String businessNum, PaymentCallback<PayBillDetails> callback);

    void getPaymentGateWays(String userAgent, PaymentCallback<PaymentGateWay> callback);

    void getPaymentStatus(String orderId, String key, PaymentCallback<String> callback);

    void getSignupPackagePreInfo(JSONObject packageIds, PaymentCallback<PackagePreInfo> callback);

    void getTransactionHistory(int offset, int limit, PaymentCallback<List<TransactionHistory>> callback);

    void giftPack(String receiverMobile, String packageId, PaymentCallback<OrderIdResponse> callback);

    void redeemVoucher(String voucherCode, String voucherType, PaymentCallback<RedeemStatus> callback);

    void resubscribePackage(JSONObject changePackageObject, PaymentCallback<MultipleMessagesResponse> callback);

    void resubscriptionCheck(JSONObject resubscriptionInput, PaymentCallback<MultipleMessagesResponse> callback);

    void sendPurchaseRequestDetails(JSONObject purchaseInfo, PaymentCallback<String> callback);

    void sessionListener(SessionListener sessionListener);

    void updateAmazonInAppReceipts(JSONObject paymentStatus, PaymentCallback<String> callback);

    void updateCCDetailsEnc(JSONObject updateCard, PaymentCallback<CCInfo> callback);

    void upgradePackage(JSONObject upgradeReq, PaymentCallback<OrderIdResponse> callback);

    void upgradePackageEnc(JSONObject upgradeReq, PaymentCallback<OrderIdResponse> callback);

    void getCCDetails(String machineId, PaymentCallback<List<CCDetails>> callback);

    void getPackagesForContentWithContentInfo(String id, int type, int page, String machineId, int machineTypeId, PaymentCallback<List<PackagesV2>> callback);

    void getPackagesWithContentInfo(int page, int type, String machineId, PaymentCallback<List<PackagesV2>> callback);
}
