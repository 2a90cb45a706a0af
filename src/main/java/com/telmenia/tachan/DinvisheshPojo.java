package com.telmenia.tachan;

/**
 * One DINVISHESH row: the day's name (jd), its special-day text (tg) and the births and deaths
 * remembered on it. The empty object, returned when no row matches, holds nulls.
 */
public class DinvisheshPojo {
    String days, vishesh, birth, death;

    public DinvisheshPojo() {
    }

    public DinvisheshPojo(String jd, String tg, String birth, String death) {
        this.days = jd;
        this.vishesh = tg;
        this.birth = birth;
        this.death = death;
    }

    public String getDays() {
        return days;
    }

    public String getVishesh() {
        return vishesh;
    }

    public String getBirth() {
        return birth;
    }

    public String getDeath() {
        return death;
    }
}
