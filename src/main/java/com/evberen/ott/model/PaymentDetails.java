/*
 * Plain mutable holder of a payment's id, name, description, code and amount.
 */
package com.evberen.ott.model;

public class PaymentDetails {
    public String id;
    public String name;
    public String description;
    public String code;
    public double amount;
}
