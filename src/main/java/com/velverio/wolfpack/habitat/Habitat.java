/*
 * Plain data holder for one habitat entry that Jackson can bind to JSON: a banner URL, promo text,
 * resource URL and company name, each with a getter and setter. Unknown JSON properties are
 * ignored, so extra fields in a response do not make binding fail.
 */
package com.velverio.wolfpack.habitat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Habitat {

    private String bannerUrl;
    private String promoText;
    private String resourceUrl;
    private String companyName;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getPromoText() {
        return promoText;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
