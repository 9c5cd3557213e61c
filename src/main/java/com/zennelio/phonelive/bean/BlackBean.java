/*
 * Reuses every UserBean field and method unchanged under a separate type name.
 */
package com.zennelio.phonelive.bean;

public class BlackBean extends UserBean{
}
