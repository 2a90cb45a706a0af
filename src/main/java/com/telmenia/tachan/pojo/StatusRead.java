/*
 * Carries one feed post between the network layer, the list adapter and other screens. It is
 * Serializable so a whole post can travel inside an Intent extra. Only saved can change after
 * construction, through setSaved.
 */
package com.telmenia.tachan.pojo;

import java.io.Serializable;

/**
 * A feed post. type: 1 text, 2 image, 3 download, 4 link, 5 YouTube; 0 (the default) is the
 * adapter's loading row. time is epoch milliseconds. Passed between screens as the "Obj" extra.
 */
public class StatusRead implements Serializable {

    /**
     * Kept fixed so a serialized post still reads back after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private int type;
    private int cat;
    private long time;
    private String status;
    private String t_name;
    private String t_img;
    private String image;
    private String link;
    private int d_type;
    private int saved;

    public StatusRead() {
    }

    /**
     * Leaves type, cat, t_name, t_img and d_type at their defaults, 0 or null.
     */
    public StatusRead(int id, int saved, long time, String status, String image, String link) {
        this.id = id;
        this.saved = saved;
        this.time = time;
        this.status = status;
        this.image = image;
        this.link = link;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getCat() {
        return cat;
    }

    public long getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getT_name() {
        return t_name;
    }

    public String getT_img() {
        return t_img;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public int getD_type() {
        return d_type;
    }

    public int getSaved() {
        return saved;
    }

    public void setSaved(int saved) {
        this.saved = saved;
    }
}
