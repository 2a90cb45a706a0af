package com.telmenia.tachan;

/**
 * One period row of a standard's timetable: the subject for each weekday, Monday to Saturday.
 */
public class Timetable {
    String mon, tue, wed, thu, fri, sat;

    public Timetable(String mon, String tue, String wed, String thu, String fri, String sat) {
        this.mon = mon;
        this.tue = tue;
        this.wed = wed;
        this.thu = thu;
        this.fri = fri;
        this.sat = sat;
    }

    public String getMon() {
        return mon;
    }

    public String getTue() {
        return tue;
    }

    public String getWed() {
        return wed;
    }

    public String getThu() {
        return thu;
    }

    public String getFri() {
        return fri;
    }

    public String getSat() {
        return sat;
    }
}
