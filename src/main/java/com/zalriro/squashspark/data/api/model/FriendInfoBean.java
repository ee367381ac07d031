/*
 * Wraps a type string and an Info record, and sends the whole tree through Android Parcels. Info
 * bundles a FriendInfo profile with Racket, Shoes and SportInfo objects. Each level writes its
 * children with writeParcelable and reads them back with readParcelable, so the outer bean and
 * Info must each keep their own read and write order in step. Any child may be null:
 * writeParcelable records a null and readParcelable then returns null.
 */
package com.zalriro.squashspark.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendInfoBean implements Parcelable {
    private String Type;
    private Info Info;

    public FriendInfoBean() {
    }

    protected FriendInfoBean(Parcel in) {
        Type = in.readString();
        // The class loader lets readParcelable find the CREATOR of the class named in the stream.
        // The qualified name FriendInfoBean.Info keeps the type apart from the field that is also
        // called Info.
        Info = in.readParcelable(FriendInfoBean.Info.class.getClassLoader());
    }

    public static final Creator<FriendInfoBean> CREATOR = new Creator<FriendInfoBean>() {
        @Override
        public FriendInfoBean createFromParcel(Parcel in) {
            return new FriendInfoBean(in);
        }

        @Override
        public FriendInfoBean[] newArray(int size) {
            return new FriendInfoBean[size];
        }
    };

    public Info getInfo() {
        return Info;
    }

    public String getType() {
        return Type;
    }

    public void setInfo(Info Info) {
        this.Info = Info;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Type);
        // Written after Type so that the Parcel constructor, which reads Type first, sees the
        // values in the same order.
        dest.writeParcelable(Info, flags);
    }

    /**
     * Static, so an Info can be created and unparcelled without any enclosing FriendInfoBean.
     */
    public static class Info implements Parcelable {

        private FriendInfo UserInfo;
        private Racket Racket;
        private Shoes Shoes;
        private SportInfo SportInfo;

        protected Info(Parcel in) {
            UserInfo = in.readParcelable(FriendInfo.class.getClassLoader());
            // The fully qualified type names here and in the setters keep each type apart from the
            // field of the same name.
            Racket = in.readParcelable(com.zalriro.squashspark.data.api.model.Racket.class.getClassLoader());
            Shoes = in.readParcelable(com.zalriro.squashspark.data.api.model.Shoes.class.getClassLoader());
            SportInfo = in.readParcelable(com.zalriro.squashspark.data.api.model.SportInfo.class.getClassLoader());
        }

        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };

        public Info() {

        }

        public Racket getRacket() {
            return Racket;
        }

        public Shoes getShoes() {
            return Shoes;
        }

        public com.zalriro.squashspark.data.api.model.SportInfo getSportInfo() {
            return SportInfo;
        }

        public FriendInfo getUserInfo() {
            return UserInfo;
        }

        public void setRacket(com.zalriro.squashspark.data.api.model.Racket racket) {
            Racket = racket;
        }

        public void setShoes(com.zalriro.squashspark.data.api.model.Shoes shoes) {
            Shoes = shoes;
        }

        public void setSportInfo(com.zalriro.squashspark.data.api.model.SportInfo sportInfo) {
            SportInfo = sportInfo;
        }

        public void setUserInfo(FriendInfo userInfo) {
            UserInfo = userInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order UserInfo, Racket, Shoes, SportInfo matches the Parcel constructor. Passing
         * flags on lets each child use the same write flags.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(UserInfo, flags);
            dest.writeParcelable(Racket, flags);
            dest.writeParcelable(Shoes, flags);
            dest.writeParcelable(SportInfo, flags);
        }
    }
}
