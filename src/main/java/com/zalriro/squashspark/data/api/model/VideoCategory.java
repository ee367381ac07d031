/*
 * Holds one video category with a count, ID, name, picture URL and state, all as strings. An
 * explicit no-argument constructor builds an empty instance for a deserializer or caller to fill
 * through the setters.
 */
package com.zalriro.squashspark.data.api.model;

public class VideoCategory
{
    /**
     * The count is a string, so callers must parse it before any numeric use.
     */
    private String Cnt;
    private String ID;
    private String Name;
    private String PicUrl;
    private String State;

    public VideoCategory()
    {
    }

    public String getCnt()
    {
        return Cnt;
    }

    public void setCnt(String cnt)
    {
        Cnt = cnt;
    }

    public String getID()
    {
        return ID;
    }

    public void setID(String ID)
    {
        this.ID = ID;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public String getPicUrl()
    {
        return PicUrl;
    }

    public void setPicUrl(String picUrl)
    {
        PicUrl = picUrl;
    }

    public String getState()
    {
        return State;
    }

    public void setState(String state)
    {
        State = state;
    }
}
