package com.evberen.ott.model;

/**
 * One radio option of a bottom-dialog form (a record or plan choice): its label, the element code
 * and value to submit, the form code it belongs to and the content path the form is for.
 */
public class PlanOption {
    /** Label shown on the option. */
    public String formName;
    /** Element code, the field key submitted. */
    public String psId;
    /** Value submitted for the field. */
    public String orderId;
    /** Code of the form the option belongs to. */
    public String message;
    /** Path of the content the form is submitted for. */
    public String status;
    /** Position of the option in its group. */
    public int statusCode;
}
