package com.synono.pack;

@RequestConfig(builder=SignatureInterceptor.class, url="")
public class PasswordLoginRequest
  extends BaseRequest
{
  public PasswordLoginRequest(String account, String password)
  {
    buildParams(account, password);
  }
  
  private void buildParams(String account, String password)
  {
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), account);
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), password);
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), SdkState.getLoginUserName());
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), SdkState.getLoginToken());
  }
}
