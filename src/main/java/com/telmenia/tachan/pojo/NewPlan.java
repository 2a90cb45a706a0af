/*
 * Holds one lesson-plan row as the server sends it. All members are plain getters, and three text
 * fields turn a missing value into an empty string, so callers can show them or call length() on
 * them without a null check.
 */
package com.telmenia.tachan.pojo;

/**
 * One lesson-plan row. m_type: 1 YouTube (m_url a watch?v= URL), 2 book, 3 audio, 4 image.
 * t_url, t_l_activity and homework read as "" when the server leaves them out.
 */
public class NewPlan {

    private String subject;
    private String topic;
    private String sd_outcome;
    private String t_l_activity;
    private String material;
    private int m_type;
    private String m_url;
    private String t_url;
    private String techniques;
    private String homework;
    private String standerds;

    /**
     * May return null when the server leaves subject out; only t_l_activity, t_url and homework
     * get the "" default.
     */
    public String getSubject() {
        return subject;
    }

    public String getTopic() {
        return topic;
    }

    public String getSd_outcome() {
        return sd_outcome;
    }

    public String getT_l_activity() {
        return t_l_activity == null ? "" : t_l_activity;
    }

    public String getMaterial() {
        return material;
    }

    public int getM_type() {
        return m_type;
    }

    public String getM_url() {
        return m_url;
    }

    public String getT_url() {
        return t_url == null ? "" : t_url;
    }

    public String getTechniques() {
        return techniques;
    }

    public String getHomework() {
        return homework == null ? "" : homework;
    }

    public String getStanderds() {
        return standerds;
    }
}
