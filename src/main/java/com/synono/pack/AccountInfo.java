package com.synono.pack;

/** Sdk.getAccount() 返回的账号状态 */
public class AccountInfo {
}
