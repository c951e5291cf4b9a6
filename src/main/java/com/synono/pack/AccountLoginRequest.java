package com.synono.pack;

/**
 * 账号登录请求
 */
@RequestConfig(builder = ApiRequestBuilder.class,
        url = "https://sdk.example/api/v1/partner/login/account")
public class AccountLoginRequest extends BaseRequest {

    /**
     * 构建账号登录请求
     * @param accountName  账号名
     */
    public AccountLoginRequest(String accountName) {
        // 构建请求参数
        buildParams(accountName);
    }

    /**
     * 构建请求参数，仅写入 accountName
     * @param accountName 账号名
     */
    private void buildParams(String accountName) {
        addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), accountName);
    }
}
