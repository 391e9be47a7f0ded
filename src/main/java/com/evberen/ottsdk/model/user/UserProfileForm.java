package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Numeric and flag fields are boxed and may be null. priority is stored as given and is not used
 * for ordering here.
 */
public class UserProfileForm {

    @SerializedName("code")
    public String code;
    @SerializedName("countryCode")
    public String countryCode;
    @SerializedName("fieldType")
    public String fieldType;
    @SerializedName("formCode")
    public String formCode;
    @SerializedName("id")
    public Long id;
    @SerializedName("info")
    public Info info;
    @SerializedName("isMandatory")
    public Boolean isMandatory;
    @SerializedName("name")
    public String name;
    @SerializedName("nextForm")
    public String nextForm;
    @SerializedName("priority")
    public Integer priority;

    public String getCode() {
        return code;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFieldType() {
        return fieldType;
    }

    public String getFormCode() {
        return formCode;
    }

    public Long getId() {
        return id;
    }

    public Info getInfo() {
        return info;
    }

    public Boolean getIsMandatory() {
        return isMandatory;
    }

    public String getName() {
        return name;
    }

    public String getNextForm() {
        return nextForm;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setFormCode(String formCode) {
        this.formCode = formCode;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setIsMandatory(Boolean mandatory) {
        isMandatory = mandatory;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextForm(String nextForm) {
        this.nextForm = nextForm;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    /**
     * This is a non-static inner class tied to its UserProfileForm. regex is held as text and
     * never compiled or applied to value in this class.
     */
    public class Info {
        @SerializedName("regex")
        public String regex;
        @SerializedName("value")
        public String value;

        public String getRegex() {
            return regex;
        }

        public String getValue() {
            return value;
        }

        public void setRegex(String regex) {
            this.regex = regex;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
