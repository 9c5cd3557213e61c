package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's store of the signed-in account's details.
 */
public class PlatformDb extends HashMap<String, String> {
}
