package com.synono.pack;

/**
 * The account state that Sdk.getAccount() hands out.
 */
public class AccountInfo {
}
