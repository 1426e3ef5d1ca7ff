package com.sdk.support;

/** Common base of the SDK's helpers. */
public class BaseHelper {
}
