package com.telmenia.tachan;

/**
 * One tile of the home grid, read from the griditem table.
 */
public class GridItems {
    int id;
    String cat, name, image;
    int flag;

    public GridItems(int id, String cat, String name, String image, int flag) {
        this.id = id;
        this.cat = cat;
        this.name = name;
        this.image = image;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }
}
