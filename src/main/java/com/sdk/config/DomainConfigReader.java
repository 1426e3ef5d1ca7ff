/*
 * Reads one string value, looked up by key, from a properties file in the app's assets. A failed
 * read is logged with the key, and the lookup then runs on empty properties, so the result is
 * null.
 */
package com.sdk.config;

import com.sdk.base.module.manager.SDKManager;
import com.sdk.flag.DebugConfig;
import com.sdk.util.SdkUtils;

import java.io.InputStream;
import java.util.Properties;

public class DomainConfigReader {


  public static final String TAG = "a";
  public static final boolean DEBUG = DebugConfig.debugEnabled;

  //从文件中读取 key 对应的域名
  public static String readProperty(String assetFile,String key) {
    // An empty key returns null before the asset is opened.
    if (SdkUtils.isEmpty(key)) {
      return null;
    }
    Properties pps = new Properties();
    try (InputStream in = SDKManager.getContext().getAssets().open(assetFile)) {
      pps.load(in);
    } catch (Exception e) {
      SdkUtils.logDebug(TAG, "域名读取失败！《" + key + "+》", DEBUG);
    }
    return pps.getProperty(key);
  }
}
