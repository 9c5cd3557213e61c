/*
 * Contract for activities to set up their views and then load their data.
 */
package com.zennelio.phonelive.interf;

/**
 * Activity目新添加的声明方法的接口
 *
 */

public interface BaseViewInterface {

    void initView();

    void initData();

}
