package com.synono.pack;

import android.text.TextUtils;

public class RequestException extends BaseException {

	private static final long serialVersionUID = 1L;

	private int code;
	private String errorCode;
	private String result;
	private String customMessage;

	public RequestException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public String getErrorCode() {
		return (errorCode == null) ? code + "" : errorCode;
	}

	public String getResult() {
		return result;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCustomMessage(String customMessage) {
		this.customMessage = customMessage;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public String getMessage() {
		return !TextUtils.isEmpty(customMessage) ? customMessage : super.getMessage();
	}

	@Override
	public String toString() {
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + result;
	}
}
