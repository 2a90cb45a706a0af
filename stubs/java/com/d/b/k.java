// Stand-in for iText 5's Document (com.itextpdf.text), handing on to OpenPDF's com.lowagie.text.Document.
package com.d.b;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;

public class k {

    private final Document document;

    /** Document(pageSize): margins 36 on every side. */
    public k(ah pageSize) {
        this(new Document(pageSize.rectangle));
    }

    /** Document(pageSize, marginLeft, marginRight, marginTop, marginBottom). */
    public k(ah pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        this(new Document(pageSize.rectangle, marginLeft, marginRight, marginTop, marginBottom));
    }

    /**
     * Wraps an OpenPDF document (hand-off, not an iText member); page events get the writer's own
     * document this way, whose page number is the live one.
     */
    public k(Document document) {
        this.document = document;
    }

    /** The OpenPDF document (hand-off, not an iText member). */
    public Document toOpenPdf() {
        return document;
    }

    /** open(). */
    public void a() {
        document.open();
    }

    /** close(). */
    public void b() {
        document.close();
    }

    /** add(element). */
    public boolean a(m element) throws l {
        try {
            return document.add(element.toOpenPdf());
        } catch (DocumentException e) {
            throw new l(e);
        }
    }

    /** setPageSize(pageSize): the size of the pages begun after this call. */
    public boolean a(ah pageSize) {
        return document.setPageSize(pageSize.rectangle);
    }

    /** addTitle(title). */
    public boolean a(String title) {
        return document.addTitle(title);
    }

    /** addSubject(subject). */
    public boolean b(String subject) {
        return document.addSubject(subject);
    }

    /** addKeywords(keywords). */
    public boolean c(String keywords) {
        return document.addKeywords(keywords);
    }

    /** addAuthor(author). */
    public boolean d(String author) {
        return document.addAuthor(author);
    }

    /** addCreator(creator). */
    public boolean e(String creator) {
        return document.addCreator(creator);
    }

    /** getPageNumber(). */
    public int d() {
        return document.getPageNumber();
    }

    /** getPageSize(). */
    public ah q() {
        return new ah(document.getPageSize());
    }

    /** leftMargin(). */
    public float g() {
        return document.leftMargin();
    }

    /** rightMargin(). */
    public float h() {
        return document.rightMargin();
    }

    /** left(). */
    public float i() {
        return document.left();
    }

    /** right(). */
    public float j() {
        return document.right();
    }

    /** bottom(). */
    public float l() {
        return document.bottom();
    }
}
