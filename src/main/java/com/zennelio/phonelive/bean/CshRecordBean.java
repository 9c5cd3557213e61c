/*
 * Holds a total and a list of entries, each with money, addtime and status as strings; neither
 * class is Serializable, and the list is null until something sets it.
 */
package com.zennelio.phonelive.bean;

import java.util.List;

/**
 * 提现记录：总额和每一笔
 */
public class CshRecordBean {
    private String total;
    private List<ListBean> list;

    public String getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String money;
        private String addtime;
        private String status;

        public String getMoney() {
            return money;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getStatus() {
            return status;
        }
    }
}
