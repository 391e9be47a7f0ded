/*
 * Models a form read from JSON: a code, title, path, background image and a list of FormElement
 * entries. Each FormElement gives a grid position through row and column numbers and spans, a
 * field type, its data and value, and an optional FormProperties block. Every class is a plain
 * Gson target with getters and setters and no Parcelable support.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormData {

    @SerializedName("backgroundImage")
    public String backgroundImage;
    @SerializedName("code")
    public String code;
    /**
     * Stays null unless Gson sees the elements key, so callers iterating it should check for null;
     * an empty JSON array yields an empty list instead.
     */
    @SerializedName("elements")
    public List<FormElement> elements = null;
    @SerializedName("path")
    public String path;
    @SerializedName("title")
    public String title;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCode() {
        return code;
    }

    public List<FormElement> getElements() {
        return elements;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setElements(List<FormElement> elements) {
        this.elements = elements;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Non-static inner class; building one in code needs an enclosing FormData instance, as in
     * form.new FormElement().
     */
    public class FormElement {

        /**
         * Position and size fields are boxed Integer, so any of them may be null when the JSON
         * omits it. For example, an element sent with rowNumber 2, columnNumber 1 and no
         * columnSpan has columnSpan null, not 0.
         */
        @SerializedName("columnNumber")
        public Integer columnNumber;
        @SerializedName("columnSpan")
        public Integer columnSpan;
        @SerializedName("data")
        public String data;
        @SerializedName("elementCode")
        public String elementCode;
        @SerializedName("fieldType")
        public String fieldType;
        @SerializedName("formCode")
        public String formCode;
        @SerializedName("id")
        public Integer id;
        /**
         * Nested object that may be absent, leaving properties null.
         */
        @SerializedName("properties")
        public FormProperties properties;
        @SerializedName("rowNumber")
        public Integer rowNumber;
        @SerializedName("rowSpan")
        public Integer rowSpan;
        @SerializedName("value")
        public String value;

        public Integer getColumnNumber() {
            return columnNumber;
        }

        public Integer getColumnSpan() {
            return columnSpan;
        }

        public String getData() {
            return data;
        }

        public String getElementCode() {
            return elementCode;
        }

        public String getFieldType() {
            return fieldType;
        }

        public String getFormCode() {
            return formCode;
        }

        public Integer getId() {
            return id;
        }

        public FormProperties getProperties() {
            return properties;
        }

        public Integer getRowNumber() {
            return rowNumber;
        }

        public Integer getRowSpan() {
            return rowSpan;
        }

        public String getValue() {
            return value;
        }

        public void setColumnNumber(Integer columnNumber) {
            this.columnNumber = columnNumber;
        }

        public void setColumnSpan(Integer columnSpan) {
            this.columnSpan = columnSpan;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setElementCode(String elementCode) {
            this.elementCode = elementCode;
        }

        public void setFieldType(String fieldType) {
            this.fieldType = fieldType;
        }

        public void setFormCode(String formCode) {
            this.formCode = formCode;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setProperties(FormProperties properties) {
            this.properties = properties;
        }

        public void setRowNumber(Integer rowNumber) {
            this.rowNumber = rowNumber;
        }

        public void setRowSpan(Integer rowSpan) {
            this.rowSpan = rowSpan;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Maps the snake_case JSON keys group_id and is_multiselect onto camelCase fields.
     * is_multiselect is kept as the String sent rather than parsed into a boolean, so callers
     * compare it as text.
     */
    public class FormProperties {

        @SerializedName("group_id")
        public String groupId;
        @SerializedName("is_multiselect")
        public String isMultiselect;

        public String getGroupId() {
            return groupId;
        }

        public String getIsMultiselect() {
            return isMultiselect;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setIsMultiselect(String isMultiselect) {
            this.isMultiselect = isMultiselect;
        }
    }
}
