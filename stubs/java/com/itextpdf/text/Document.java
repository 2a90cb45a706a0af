// Stand-in for iText 5's Document (com.itextpdf.text), handing on to OpenPDF's com.lowagie.text.Document.
package com.itextpdf.text;

public class Document {

    private final com.lowagie.text.Document document;

    /** Margins 36 on every side. */
    public Document(Rectangle pageSize) {
        this(new com.lowagie.text.Document(pageSize.rectangle));
    }

    public Document(Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        this(new com.lowagie.text.Document(pageSize.rectangle, marginLeft, marginRight, marginTop, marginBottom));
    }

    /**
     * Wraps an OpenPDF document (hand-off, not an iText member); page events get the writer's own
     * document this way, whose page number is the live one.
     */
    public Document(com.lowagie.text.Document document) {
        this.document = document;
    }

    /** The OpenPDF document (hand-off, not an iText member). */
    public com.lowagie.text.Document toOpenPdf() {
        return document;
    }

    public void open() {
        document.open();
    }

    public void close() {
        document.close();
    }

    public boolean add(Element element) throws DocumentException {
        try {
            return document.add(element.toOpenPdf());
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    /** The size of the pages begun after this call. */
    public boolean setPageSize(Rectangle pageSize) {
        return document.setPageSize(pageSize.rectangle);
    }

    public boolean addTitle(String title) {
        return document.addTitle(title);
    }

    public boolean addSubject(String subject) {
        return document.addSubject(subject);
    }

    public boolean addKeywords(String keywords) {
        return document.addKeywords(keywords);
    }

    public boolean addAuthor(String author) {
        return document.addAuthor(author);
    }

    public boolean addCreator(String creator) {
        return document.addCreator(creator);
    }

    public int getPageNumber() {
        return document.getPageNumber();
    }

    public Rectangle getPageSize() {
        return new Rectangle(document.getPageSize());
    }

    public float leftMargin() {
        return document.leftMargin();
    }

    public float rightMargin() {
        return document.rightMargin();
    }

    public float left() {
        return document.left();
    }

    public float right() {
        return document.right();
    }

    public float bottom() {
        return document.bottom();
    }
}
