package com.synono.pack;

@RequestConfig(builder=SignatureInterceptor.class, url="")
public class DeviceParamsRequest
  extends BaseRequest
{
  public DeviceParamsRequest(String account, String password)
  {
    buildParams(account, password);
  }
  
  private void buildParams(String account, String password)
  {
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), account);
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), password);
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), SdkConfig2.getSessionName());
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), SdkConfig2.getEnvironment());
  }
}
