/*
 * Holds one plan record as int fields, among them an id and a date, plus string fields such as an
 * activity text and two URLs, each exposed through a getter and setter that neither convert nor
 * validate. Four constructors fill different subsets of the fields. Whatever a constructor skips
 * stays null or zero until its setter runs, and loc is set only through setLoc. ProductListAllPDF
 * reads getDate to fill the first cell of each report row.
 */
package com.telmenia.tachan;

public class Plan {
    /**
     * String fields default to null when a constructor leaves them out, so their getters can
     * return null.
     */
    String loc,t_url,m_url,t_l_activity,topics,standerds;
    /**
     * date is a plain int, not a calendar type; the report prints it with String.valueOf, so a
     * date of 5 appears as "5".
     */
    int id,date,subject,topic,techniques,material,m_wh,m_type, maintype;

    public String getStanderds() {
        return standerds;
    }

    public void setStanderds(String standerds) {
        this.standerds = standerds;
    }

    public String getTopics() {
        return topics;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public int getM_type() {
        return m_type;
    }

    public void setM_type(int m_type) {
        this.m_type = m_type;
    }

    public int getM_wh() {
        return m_wh;
    }

    public void setM_wh(int m_wh) {
        this.m_wh = m_wh;
    }

    public String getM_url() {
        return m_url;
    }

    public void setM_url(String m_url) {
        this.m_url = m_url;
    }

    public String getT_url() {
        return t_url;
    }

    public void setT_url(String t_url) {
        this.t_url = t_url;
    }


    public int getMaintype() {
        return maintype;
    }

    public void setMaintype(int maintype) {
        this.maintype = maintype;
    }

    /**
     * Sets the core fields and maintype; m_type and m_wh stay 0, and m_url and t_url stay null.
     */
    public Plan(int id, int date, int subject, int topic, int techniques, int material, int maintype, String t_l_activity) {
        this.id = id;
        this.date = date;
        this.subject = subject;
        this.topic = topic;
        this.techniques = techniques;
        this.material = material;
        this.maintype = maintype;
        this.t_l_activity = t_l_activity;
    }

    /**
     * Arguments take m_url before t_url, the reverse of the field declarations; both are strings,
     * so swapping them at a call site still compiles.
     */
    public Plan(int id, int date, int subject, int topic, int techniques, int material, int maintype, String t_l_activity,int m_type,int m_wh,String m_url,String t_url) {
        this.id = id;
        this.date = date;
        this.subject = subject;
        this.topic = topic;
        this.techniques = techniques;
        this.material = material;
        this.m_type = m_type;
        this.m_wh = m_wh;
        this.m_url = m_url;
        this.t_url = t_url;
        this.maintype = maintype;
        this.t_l_activity = t_l_activity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public int getTopic() {
        return topic;
    }

    public void setTopic(int topic) {
        this.topic = topic;
    }

    public int getTechniques() {
        return techniques;
    }

    public void setTechniques(int techniques) {
        this.techniques = techniques;
    }

    public int getMaterial() {
        return material;
    }

    public void setMaterial(int material) {
        this.material = material;
    }

    public String getT_l_activity() {
        return t_l_activity;
    }

    public void setT_l_activity(String t_l_activity) {
        this.t_l_activity = t_l_activity;
    }

    /**
     * Same as the twelve-argument constructor without maintype, which stays 0; the two overloads
     * are told apart by parameter count.
     */
    public Plan(int id, int date, int subject, int topic, int techniques, int material, String t_l_activity,int m_type,int m_wh,String m_url,String t_url) {
        this.id = id;
        this.date = date;
        this.subject = subject;
        this.topic = topic;
        this.techniques = techniques;
        this.material = material;
        this.t_l_activity = t_l_activity;
        this.m_type = m_type;
        this.m_wh = m_wh;
        this.m_url = m_url;
        this.t_url = t_url;
    }

    /**
     * Extends the eleven-argument form with topics and standerds; maintype stays 0.
     */
    public Plan(int id, int date, int subject, int topic, int techniques, int material, String t_l_activity,int m_type,int m_wh,String m_url,String t_url,String topics, String standerds) {
        this.id = id;
        this.date = date;
        this.subject = subject;
        this.topic = topic;
        this.techniques = techniques;
        this.material = material;
        this.t_l_activity = t_l_activity;
        this.m_type = m_type;
        this.m_wh = m_wh;
        this.m_url = m_url;
        this.t_url = t_url;
        this.topics = topics;
        this.standerds = standerds;
    }
}
