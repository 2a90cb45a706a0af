/*
 * Plain data holder for one status record: an id, a type, a fav value, a status text, a news value
 * and an upflag text. Each constructor sets only its own subset of fields, so any field it skips
 * keeps its default of 0 or null. No constructor sets both news and upflag. The accessors read and
 * write the fields directly, with no checks.
 */
package com.telmenia.tachan;

public class Status {
    int id;
    int type;
    int fav;
    String status;
    int news;

    public int getNews() {
        return news;
    }

    public void setNews(int news) {
        this.news = news;
    }

    public String getUpflag() {
        return upflag;
    }

    public void setUpflag(String upflag) {
        this.upflag = upflag;
    }

    /**
     * Declared after its accessors, but it is an ordinary instance field like the others.
     */
    String upflag;

    public Status(int id, int type, int fav, String status, String upflag) {
        this.id = id;
        this.type = type;
        this.fav = fav;
        this.status = status;
        this.upflag = upflag;
    }
    public Status(String status,int id){
        this.status=status;
        this.id=id;
    }

    public Status(int id, int type, String status) {
        this.id = id;
        this.type = type;
        this.status = status;
    }

    public Status(int id, int type, int fav, String status, int news) {
        this.id = id;
        this.type = type;
        this.fav = fav;
        this.status = status;
        this.news = news;
    }

    public Status(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
