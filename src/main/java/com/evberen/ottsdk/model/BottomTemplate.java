package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A bottom-dialog template: its code and its rows of elements (texts and buttons by key).
 */
public class BottomTemplate {

    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("rows")
    public List<BottomTemplate.Row> rows;

    public BottomTemplate() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BottomTemplate.Row> getRows() {
        return rows;
    }

    public void setRows(List<BottomTemplate.Row> rows) {
        this.rows = rows;
    }

    public static class Row {
    @SerializedName("rowNumber")
    public Integer rowNumber;
    @SerializedName("elements")
    public List<Element> elements;
    
    public Integer getRowNumber() {
    return rowNumber;
    }
    
    public List<Element> getElements() {
    return elements;
    }
    }
    
    public static class Element {
    @SerializedName("elementType")
    public String elementType;
    @SerializedName("key")
    public String key;
    
    public String getElementType() {
    return elementType;
    }
    
    public String getKey() {
    return key;
    }
    }
}
