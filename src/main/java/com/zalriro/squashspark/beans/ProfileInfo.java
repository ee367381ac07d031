package com.zalriro.squashspark.beans;

/**
 * Text slots of a profile; the history pages also use them for one period's totals (duration,
 * swings, calories, strength, speed and the period's label).
 */
public class ProfileInfo {
    private String realName;
    private String avatarUrl;
    private String city;
    private String email;
    private String phone;
    private String region;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
