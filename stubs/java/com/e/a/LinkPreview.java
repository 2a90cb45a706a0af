// Stand-in for the link-preview library's LinkPreview (package com.e.a): what a page says about itself.
package com.e.a;

public class LinkPreview {

    private final String title;
    private final String description;
    private final String site;
    private final String image;

    LinkPreview(String title, String description, String site, String image) {
        this.title = title;
        this.description = description;
        this.site = site;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSite() {
        return site;
    }

    public String getImage() {
        return image;
    }

    // The description as shown: white space collapsed, never null.
    public String getDescriptionText() {
        return description == null ? "" : description.replaceAll("\\s+", " ").trim();
    }
}
