/*
 * Plain holder for one entry the server returns, filled by Gson from matching field names, or
 * built by hand when a favourite is saved.
 */
package com.telrarex.beans;

/**
 * One entry of the server's data list: a store, a country or a category, by the call that gave it.
 * Also the form in which SharePrefFavorite stores a favourite.
 */
public class ResponseData {
    /**
     * cId is the entry's id, countryName its display name whatever kind the entry is, countryPic
     * its picture address and url the page a tap opens.
     */
    private String cId;
    private String countryName;
    private String countryPic;
    private String url;

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryPic() {
        return countryPic;
    }

    public void setCountryPic(String countryPic) {
        this.countryPic = countryPic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
