package com.evberen.ott.model2;

public abstract class BaseResponse {
}
