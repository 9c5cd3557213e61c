/*
 * Holds the withdrawal reply as raw strings; only bindwx has a setter, so it alone can be changed
 * after parsing.
 */
package com.zennelio.phonelive.bean;

/**
 * 收益：可提现金额和是否绑定微信
 */
public class ProfitBean {
    private String bindwx;
    private String canwithdraw;

    public String getBindwx() {
        return bindwx;
    }

    public void setBindwx(String bindwx) {
        this.bindwx = bindwx;
    }

    public String getCanwithdraw() {
        return canwithdraw;
    }
}
