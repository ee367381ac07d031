/*
 * Holds one video record with content, ID, length, sort order, state, thumbnail URL, title, type
 * and URL, plus a separate position value. It implements java.io.Serializable, so it can be passed
 * whole through Java serialization. It contains only getters and setters, with no validation or
 * derived values.
 */
package com.zalriro.squashspark.data.api.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping members changes that value and makes earlier serialized forms unreadable.
 */
public class Video implements Serializable
{
    private String Content;
    private String ID;
    private String Length;
    /**
     * SortOrder is an int, while Length stays a string, so only the sort order can be compared
     * numerically without parsing.
     */
    private int SortOrder;
    private String State;
    private String ThumbUrl;
    private String Title;
    private String Type;
    private String Url;
    /**
     * Unlike the capitalized fields, position is lowercase. It is set only through setPosition,
     * and its value depends on the caller.
     */
    private int position;

    public String getContent()
    {
        return Content;
    }

    public void setContent(String content)
    {
        Content = content;
    }

    public String getID()
    {
        return ID;
    }

    public void setID(String ID)
    {
        this.ID = ID;
    }

    public String getLength()
    {
        return Length;
    }

    public void setLength(String length)
    {
        Length = length;
    }

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public int getSortOrder()
    {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder)
    {
        SortOrder = sortOrder;
    }

    public String getState()
    {
        return State;
    }

    public void setState(String state)
    {
        State = state;
    }

    public String getThumbUrl()
    {
        return ThumbUrl;
    }

    public void setThumbUrl(String thumbUrl)
    {
        ThumbUrl = thumbUrl;
    }

    public String getTitle()
    {
        return Title;
    }

    public void setTitle(String title)
    {
        Title = title;
    }

    public String getType()
    {
        return Type;
    }

    public void setType(String type)
    {
        Type = type;
    }

    public String getUrl()
    {
        return Url;
    }

    public void setUrl(String url)
    {
        Url = url;
    }
}
