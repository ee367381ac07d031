/*
 * Holds one page of a club listing: the page number, the clubs on that page, and a separate list
 * of recommended Club entries. Either list stays null when the JSON omits its key.
 */
package com.zalriro.squashspark.data.api.model;

import java.util.List;

public class ClubList {

    private int Page;
    private List<Club> ClubList;
    private List<Club> RecommendClub;



    public List<Club> getClubList() {
        return ClubList;
    }

    public int getPage() {
        return Page;
    }

    public List<Club> getRecommendClub() {
        return RecommendClub;
    }

    public void setClubList(List<Club> ClubList) {
        this.ClubList = ClubList;
    }

    public void setPage(int Page) {
        this.Page = Page;
    }

    public void setRecommendClub(List<Club> RecommendClub) {
        this.RecommendClub = RecommendClub;
    }

}
