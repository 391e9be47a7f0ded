/*
 * Plain mutable record of a transaction's timestamp, message, status, ids and status code.
 */
package com.evberen.ott.model;

public class TransactionInfo {

    public String timestamp;
    public String message;
    public String status;
    public String transactionId;
    public String orderId;
    public int statusCode;
}
