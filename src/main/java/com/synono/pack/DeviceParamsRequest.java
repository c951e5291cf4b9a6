package com.synono.pack;

@RequestConfig(builder=SignatureInterceptor.class, url="")
public class DeviceParamsRequest
  extends BaseRequest
{
  public DeviceParamsRequest(String paramString1, String paramString2)
  {
    buildParams(paramString1, paramString2);
  }
  
  private void buildParams(String paramString1, String paramString2)
  {
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), paramString1);
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), paramString2);
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), SdkConfig2.getSessionName());
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), SdkConfig2.getEnvironment());
  }
}
