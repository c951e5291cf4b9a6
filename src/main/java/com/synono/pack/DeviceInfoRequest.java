package com.synono.pack;

import com.synono.fxsdk.core.api.JYConstants;

@RequestConfig(
    builder = ApiRequestBuilder.class,
    url = "")
public class DeviceInfoRequest extends BaseRequest {

  public DeviceInfoRequest() {
    buildParams();
  }

  private void buildParams() {
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), AppSignUtil.getPackageName());
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}),
        DeviceIdProvider.obtain().getDeviceId());
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}),
        StringDecoder.decode(new byte[] {}, new byte[] {}));
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), DimenHelper.getScreenWidth());
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}),
        DimenHelper.getScreenHeight());
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceUtils.getBrand());
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceUtils.getManufacturer());
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}), SystemUtils.getOsName());
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}),
        DeviceUtils.getSdkVersion());
    addParameter(StringDecoder.decode(new byte[] {}, new byte[] {}),
        JYConstants.OS_VER);
  }
}
