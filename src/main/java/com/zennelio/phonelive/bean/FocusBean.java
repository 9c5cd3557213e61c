/*
 * Groups two lists, pay and income, that share the IncomeBean entry type. IncomeBean is Parcelable
 * so single entries can go into a Bundle or Intent, while FocusBean itself is not.
 */
package com.zennelio.phonelive.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 热门页的贡献榜：支出榜和收入榜
 */
public class FocusBean {
    private List<IncomeBean> pay;
    private List<IncomeBean> income;

    public List<IncomeBean> getPay() {
        return pay;
    }

    public List<IncomeBean> getIncome() {
        return income;
    }

    public static class IncomeBean implements Parcelable {
        private String uid;
        private String name;
        private String portrait;
        private String money;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getMoney() {
            return money;
        }

        /**
         * The only constructor takes a Parcel, so no default constructor exists; reads must follow
         * writeToParcel's order of uid, name, portrait, money, or values land in the wrong fields.
         */
        protected IncomeBean(Parcel in) {
            uid = in.readString();
            name = in.readString();
            portrait = in.readString();
            money = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(name);
            dest.writeString(portrait);
            dest.writeString(money);
        }

        @Override
        public int describeContents() {
            // Zero because no field is a file descriptor.
            return 0;
        }

        public static final Creator<IncomeBean> CREATOR = new Creator<IncomeBean>() {
            @Override
            public IncomeBean createFromParcel(Parcel in) {
                return new IncomeBean(in);
            }

            @Override
            public IncomeBean[] newArray(int size) {
                return new IncomeBean[size];
            }
        };
    }
}
