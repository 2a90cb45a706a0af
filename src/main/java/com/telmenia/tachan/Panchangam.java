/*
 * Holds fourteen string fields for one entry, one of them a date, read and replaced through
 * getters and setters that neither parse nor validate. Every field starts with a preset value. The
 * two full constructors assign different subsets, so which fields keep their presets depends on
 * the constructor chosen. The no-argument constructor keeps all presets for the setters to
 * replace.
 */
package com.telmenia.tachan;

public class Panchangam {
    /**
     * Presets stay in place for any field a constructor skips; festival alone starts empty, and
     * moonrise and moonfall start as "00".
     */
    String day = "वार";
    String month = "जानेवारी";
    String tithi = "शु." + "चतुर्दशी";
    String nakshtra = "मृग";
    String yog = "शुक्ल";
    String karan = "विष्टि";
    String moonRashi = "मिथुन";
    String sunrise = "७.१४";
    String sunset = "१८.१०";
    String sourDate = "भा. पौष ११";
    String moonrise = "00";
    String moonfall = "00";
    String festival = "";
    /**
     * Stored as text; nothing here converts it, so getDate returns exactly the string last set, in
     * whatever format the caller used.
     */
    String date = "२०१८-०१-०१";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Assigns date and festival but not sourDate, moonrise or moonfall, which keep their presets.
     */
    public Panchangam(String day, String month, String tithi, String nakshtra, String yog, String karan, String moonRashi, String sunrise, String sunset, String date, String festival) {
        this.day = day;
        this.month = month;
        this.tithi = tithi;
        this.nakshtra = nakshtra;
        this.yog = yog;
        this.karan = karan;
        this.moonRashi = moonRashi;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.date = date;
        this.festival = festival;
    }

    /**
     * Counterpart of the eleven-argument constructor: it assigns sourDate, moonrise and moonfall,
     * while date and festival keep their presets, so getDate then returns the preset date string.
     */
    public Panchangam(String day, String month, String tithi, String nakshtra, String yog, String karan, String moonRashi, String sunrise, String sunset, String sourDate, String moonrise, String moonfall) {
        this.day = day;
        this.month = month;
        this.tithi = tithi;
        this.nakshtra = nakshtra;
        this.yog = yog;
        this.karan = karan;
        this.moonRashi = moonRashi;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.sourDate = sourDate;
        this.moonrise = moonrise;
        this.moonfall = moonfall;
    }

    /**
     * Leaves every field at its preset; callers fill it through the setters.
     */
    public Panchangam() {
    }

    public String getMoonrise() {
        return moonrise;
    }

    public void setMoonrise(String moonrise) {
        this.moonrise = moonrise;
    }

    public String getFestival() {
        return festival;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public String getMoonfall() {
        return moonfall;
    }

    public void setMoonfall(String moonfall) {
        this.moonfall = moonfall;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTithi() {
        return tithi;
    }

    public void setTithi(String tithi) {
        this.tithi = tithi;
    }

    public String getNakshtra() {
        return nakshtra;
    }

    public void setNakshtra(String nakshtra) {
        this.nakshtra = nakshtra;
    }

    public String getYog() {
        return yog;
    }

    public void setYog(String yog) {
        this.yog = yog;
    }

    public String getKaran() {
        return karan;
    }

    public void setKaran(String karan) {
        this.karan = karan;
    }

    public String getMoonRashi() {
        return moonRashi;
    }

    public void setMoonRashi(String moonRashi) {
        this.moonRashi = moonRashi;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getSourDate() {
        return sourDate;
    }

    public void setSourDate(String sourDate) {
        this.sourDate = sourDate;
    }
}
