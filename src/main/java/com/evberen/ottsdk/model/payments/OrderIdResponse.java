/*
 * Gson model for the reply to an order request: an order id, a boxed capture-call flag and a
 * TargetParams object that gathers values for many payment flows under one type. TargetParams has
 * only String fields, mapped from keys in three styles: camelCase, snake_case and upper-case S2M_
 * names. Every getter and setter just reads or replaces one field. Which fields are filled depends
 * entirely on the JSON; the rest stay null, so callers must check each value they need.
 */
package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.SerializedName;

public class OrderIdResponse {
    @SerializedName("orderId")
    public String orderId;
    /**
     * Boxed Boolean, null when the key is absent; its accessors are named getCaptureCall and
     * setCaptureCall rather than after the field.
     */
    @SerializedName("isCaptureCall")
    public Boolean isCaptureCall;
    @SerializedName("targetParams")
    public TargetParams targetParams;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the Boolean as it is, so unboxing a null result throws NullPointerException.
     */
    public Boolean getCaptureCall() {
        return isCaptureCall;
    }

    public void setCaptureCall(Boolean captureCall) {
        isCaptureCall = captureCall;
    }

    public TargetParams getTargetParams() {
        return targetParams;
    }

    public void setTargetParams(TargetParams targetParams) {
        this.targetParams = targetParams;
    }

    /**
     * TargetParams is a non-static inner class, so code that builds one directly needs an
     * enclosing OrderIdResponse instance, as in response.new TargetParams().
     */
    public class TargetParams {
        @SerializedName("redirectionUrl")
        public String redirectionUrl;
        @SerializedName("cancel_url")
        public String cancelUrl;
        /**
         * The S2M_ keys are upper case with underscores, and each field lowercases only the first
         * letter, as in s2MCOMMANDE; Gson matches the annotation, not the field name.
         */
        @SerializedName("S2M_COMMANDE")
        public String s2MCOMMANDE;
        /**
         * Snake_case keys such as short_url and qr_link reach their fields only through these
         * annotations, so renaming a field is harmless but editing an annotation breaks the
         * mapping.
         */
        @SerializedName("short_url")
        public String shorturl;

        @SerializedName("qr_link")
        public String qrlink;
        @SerializedName("S2M_REF_COMMANDE")
        public String s2MREFCOMMANDE;
        @SerializedName("failure_url")
        public String failureUrl;
        @SerializedName("S2M_SITE")
        public String s2MSITE;
        @SerializedName("paymentIntentId")
        public String paymentIntentId;
        @SerializedName("acs_url")
        public String acsUrl;
        @SerializedName("S2M_DATEH")
        public String s2MDATEH;
        /**
         * The key PAReq maps to the field pAReq, whose first letter is lower case.
         */
        @SerializedName("PAReq")
        public String pAReq;
        /**
         * skipCardDetails is a String, not a Boolean, so a caller must compare its text rather
         * than test it as a flag.
         */
        @SerializedName("skipCardDetails")
        public String skipCardDetails;
        @SerializedName("success_url")
        public String successUrl;
        @SerializedName("currency")
        public String currency;
        @SerializedName("S2M_HTYPE")
        public String s2MHTYPE;
        @SerializedName("requestId")
        public String requestId;
        @SerializedName("customerId")
        public String customerId;
        /**
         * S2M_HMAC arrives as text and is stored without any check in this class.
         */
        @SerializedName("S2M_HMAC")
        public String s2MHMAC;
        @SerializedName("msg3")
        public String msg3;
        @SerializedName("msg2")
        public String msg2;
        /**
         * msg1, msg2 and msg3 are three separate String keys; nothing here orders or joins them.
         */
        @SerializedName("msg1")
        public String msg1;
        /**
         * amount is text like the other fields; Gson's String adapter stores a JSON number here as
         * its digits, and this class does no parsing or currency handling.
         */
        @SerializedName("amount")
        public String amount;
        /**
         * receivers is a single String; a JSON array under this key makes Gson throw while parsing
         * instead of joining the items.
         */
        @SerializedName("receivers")
        public String receivers;

        @SerializedName("clientSecret")
        public String clientSecret;

        /**
         * razorpay_order_id maps to the camelCase field razorpayOrderId, so its accessors follow
         * that name.
         */
        @SerializedName("razorpay_order_id")
        public String razorpayOrderId;

        @SerializedName("S2M_TOTAL")
        public String s2MTOTAL;

        /**
         * Unlike their camelCase neighbours, razorpay_short_url and razorpay_subscription_id keep
         * the underscores in the field names, which is why their accessors are named
         * getRazorpay_short_url and the like.
         */
        @SerializedName("razorpay_short_url")
        public String razorpay_short_url;

        @SerializedName("S2M_IDENTIFIANT")
        public String s2MIDENTIFIANT;

        @SerializedName("razorpay_subscription_id")
        public String razorpay_subscription_id;

        @SerializedName("termUrl")
        public String termUrl;

        public String getRedirectionUrl() {
            return redirectionUrl;
        }

        public void setRedirectionUrl(String redirectionUrl) {
            this.redirectionUrl = redirectionUrl;
        }

        public String getCancelUrl() {
            return cancelUrl;
        }

        public void setCancelUrl(String cancelUrl) {
            this.cancelUrl = cancelUrl;
        }

        public String getS2MCOMMANDE() {
            return s2MCOMMANDE;
        }

        public void setS2MCOMMANDE(String s2MCOMMANDE) {
            this.s2MCOMMANDE = s2MCOMMANDE;
        }

        public String getShorturl() {
            return shorturl;
        }

        public void setShorturl(String shorturl) {
            this.shorturl = shorturl;
        }

        public String getQrlink() {
            return qrlink;
        }

        public void setQrlink(String qrlink) {
            this.qrlink = qrlink;
        }

        public String getS2MREFCOMMANDE() {
            return s2MREFCOMMANDE;
        }

        public void setS2MREFCOMMANDE(String s2MREFCOMMANDE) {
            this.s2MREFCOMMANDE = s2MREFCOMMANDE;
        }

        public String getFailureUrl() {
            return failureUrl;
        }

        public void setFailureUrl(String failureUrl) {
            this.failureUrl = failureUrl;
        }

        public String getS2MSITE() {
            return s2MSITE;
        }

        public void setS2MSITE(String s2MSITE) {
            this.s2MSITE = s2MSITE;
        }

        public String getPaymentIntentId() {
            return paymentIntentId;
        }

        public void setPaymentIntentId(String paymentIntentId) {
            this.paymentIntentId = paymentIntentId;
        }

        public String getAcsUrl() {
            return acsUrl;
        }

        public void setAcsUrl(String acsUrl) {
            this.acsUrl = acsUrl;
        }

        public String getS2MDATEH() {
            return s2MDATEH;
        }

        public void setS2MDATEH(String s2MDATEH) {
            this.s2MDATEH = s2MDATEH;
        }

        public String getPAReq() {
            return pAReq;
        }

        public void setPAReq(String pAReq) {
            this.pAReq = pAReq;
        }

        /**
         * A second accessor pair for the same pAReq field as getPAReq and setPAReq, so a value set
         * through either pair is seen by both getters.
         */
        public String getpAReq() {
            return pAReq;
        }

        public void setpAReq(String pAReq) {
            this.pAReq = pAReq;
        }

        public String getSkipCardDetails() {
            return skipCardDetails;
        }

        public void setSkipCardDetails(String skipCardDetails) {
            this.skipCardDetails = skipCardDetails;
        }

        public String getSuccessUrl() {
            return successUrl;
        }

        public void setSuccessUrl(String successUrl) {
            this.successUrl = successUrl;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getS2MHTYPE() {
            return s2MHTYPE;
        }

        public void setS2MHTYPE(String s2MHTYPE) {
            this.s2MHTYPE = s2MHTYPE;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getS2MHMAC() {
            return s2MHMAC;
        }

        public void setS2MHMAC(String s2MHMAC) {
            this.s2MHMAC = s2MHMAC;
        }

        public String getMsg3() {
            return msg3;
        }

        public void setMsg3(String msg3) {
            this.msg3 = msg3;
        }

        public String getMsg2() {
            return msg2;
        }

        public void setMsg2(String msg2) {
            this.msg2 = msg2;
        }

        public String getMsg1() {
            return msg1;
        }

        public void setMsg1(String msg1) {
            this.msg1 = msg1;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getReceivers() {
            return receivers;
        }

        public void setReceivers(String receivers) {
            this.receivers = receivers;
        }

        public String getClientSecret() {
            return clientSecret;
        }

        public void setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
        }

        public String getRazorpayOrderId() {
            return razorpayOrderId;
        }

        public void setRazorpayOrderId(String razorpayOrderId) {
            this.razorpayOrderId = razorpayOrderId;
        }

        public String getS2MTOTAL() {
            return s2MTOTAL;
        }

        public void setS2MTOTAL(String s2MTOTAL) {
            this.s2MTOTAL = s2MTOTAL;
        }

        public String getRazorpay_short_url() {
            return razorpay_short_url;
        }

        public void setRazorpay_short_url(String razorpay_short_url) {
            this.razorpay_short_url = razorpay_short_url;
        }

        public String getS2MIDENTIFIANT() {
            return s2MIDENTIFIANT;
        }

        public void setS2MIDENTIFIANT(String s2MIDENTIFIANT) {
            this.s2MIDENTIFIANT = s2MIDENTIFIANT;
        }

        public String getRazorpay_subscription_id() {
            return razorpay_subscription_id;
        }

        public void setRazorpay_subscription_id(String razorpay_subscription_id) {
            this.razorpay_subscription_id = razorpay_subscription_id;
        }


        /**
         * termUrl, like every other field here, stays null unless the reply includes its key.
         */
        public String getTermUrl() {
            return termUrl;
        }

        public void setTermUrl(String termUrl) {
            this.termUrl = termUrl;
        }
    }
}
