package com.velverio.wolfpack.language.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A language offered by the i18n service. The same camelCase properties are read from the server
 * and written to the local "languages" table (id, name, origin_name, country_code,
 * latest_version), so both sources map onto this class. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LanguageModel {

    private int id;
    /**
     * English name, used for searching the list.
     */
    private String name;
    /**
     * The language's name in the language itself, e.g. "Español".
     */
    private String originName;
    /**
     * Code passed to Locale, e.g. "es".
     */
    private String countryCode;
    /**
     * Dictionary version; a higher value than the stored one triggers a dictionary reload.
     */
    private int latestVersion;

    public LanguageModel() { }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }
}
