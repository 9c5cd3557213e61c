package cn.sharesdk.onekeyshare;

/**
 * Stand-in for ShareSDK's share page themes.
 */
public enum OnekeyShareTheme {
    CLASSIC
}
