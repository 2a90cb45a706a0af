package com.telmenia.tachan;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.d.b.ah;
import com.d.b.ai;
import com.d.b.aj;
import com.d.b.f.aw;
import com.d.b.f.cl;
import com.d.b.f.cp;
import com.d.b.f.cy;
import com.d.b.f.dv;
import com.d.b.f.w;
import com.d.b.k;
import com.d.b.l;
import com.d.b.p;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * ProductList PDF Utility Class
 *
 */
public class ProductListAllPDF  {
    /**
     * A new value is set on every createPDF call; the page event writes through the writer passed
     * to it.
     */
    private dv pdfWriter;
    private List<Plan> planList = new ArrayList<>();
    /**
     * Static, so each new instance replaces the array for all instances.
     */
    public static String[] header;
    File imageFile;
    Context context;
    int schoolflag=0;
    Panchangam panchangam;
    Teacher teacher;
    /**
     * A null teacher sets schoolflag to 1; otherwise it stays 0. The header array is reloaded from
     * resources on every construction.
     */
    public ProductListAllPDF(List<Plan> planList, Context context, Teacher teacher,Panchangam panchangam) {
        this.planList = planList;
        this.context = context;
        this.teacher =teacher;
        this.panchangam = panchangam;
        if (teacher==null){
            schoolflag=1;
        }

       context.getResources();
       header = context.getResources().getStringArray(R.array.header);
    }

    /**
     * Method to create PDF
     *
     * @param fileName file name without the ".pdf" extension
     * @param reportType report type (0, 1 or 2)
     * @return the PDF file, or null if it could not be created
     */
    public File createPDF(final String fileName, final int reportType) {
        // Writes to the MDMCalculator folder under external storage as fileName plus ".pdf". Any
        // exception is logged and swallowed, and null is returned.
        try {
            final String filename=fileName+".pdf";

            File sdir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/" +  "MDMCalculator");
            // Continues only if the folder exists or mkdirs succeeds. Otherwise nothing is written
            // and no error is raised.
            if (!sdir.exists() ? sdir.mkdirs() : true) {
                imageFile = new File(sdir, filename);

                ah pageSize =ah.k;

                k document = new k(pageSize);
                pdfWriter = dv.a(document, new FileOutputStream(imageFile));

                // The event is attached before the document is opened and before any content is
                // added.
                PageHeaderFooter event = new PageHeaderFooter();
                pdfWriter.a(event);
                // Content goes in this order: metadata, then the title block, then the table. The
                // call after these ends the document.
                document.a();
                addMetaData(document, reportType);
                addTitlePage(document, reportType,fileName);
                addContent(document, reportType);
                document.b();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", e.toString());
            imageFile = null;
        }

        return imageFile;
    }

    /**
     * Method to add metadata on the PDF
     */
    private void addMetaData(k document, int reportType) {
        // Adding document metadata
        if (reportType == 0) {
            // Only report types 0, 1 and 2 set these five values; any other type sets none of
            // them.
            document.a("Stock In Report");
            document.b("MDM Stock");
            document.c("MDM, Report,Stock");
            document.d("MDM Calculator");
            document.e("MDM Calculator");
        }else if(reportType == 1)
        {
            document.a("Daily Usage Report");
            document.b("MDM");
            document.c("MDM, Report,Item");
            document.d("MDM");
            document.e("MDM");
        }else if(reportType ==2)
        {
            document.a("Custom Usage Report");
            document.b("MDM");
            document.c("MDM, Report,Item");
            document.d("MDM Calculator");
            document.e("MDM Calculator");
        }
    }

    /**
     * Method to add title page to PDF
     * @throws l
     */

    private void addTitlePage(k document,int reportType, String reportTitle) throws l {
        // The title block is the app name, a left-aligned "School:-" label, the cleaned report
        // title, and a date line with blanks.
        ai preface = new ai();
        String  s = context.getResources().getString(R.string.app_name);
        // Lets write a big header
        ai myHeader = new ai(s,new p(p.a_2.TIMES_ROMAN,22,1));
        String school= "School:-";
        ai supp = new ai(school,new p(p.a_2.TIMES_ROMAN,22,1));
        // Alignment: 0 left, 1 center, 2 right
        myHeader.a(1);
        preface.a(myHeader);

        String reportTemp=null;
        // Every "MDM" is removed, not just a leading one. For example, "MDM_Stock-Use" becomes
        // "MDM_Stock/Use", then "MDM Stock/Use", then " Stock/Use".
        reportTemp = reportTitle.replace("-", "/").replace("_", " ").replace("MDM","");
        reportTitle = reportTemp;
        supp.a(0);
        preface.a(supp);
        ai mydate = new ai(reportTitle, new p(p.a_2.TIMES_ROMAN, 22,1));
        mydate.a(1);
        preface.a(mydate);
         // The date is left as blanks between slashes, to be filled in by hand on the printout.
         mydate = new ai("Date:-    /    /       ",new p(p.a_2.TIMES_ROMAN,22,1));
        mydate.a(2);
        preface.a(mydate);

        addEmptyLine(preface, 1);
        preface.a(1);
        document.a(preface);
    }

    /**
     * Method to add whole report content to PDF
     * @throws l
     */
    private void addContent(k document, int reportType) throws l {

        ai paragraph = new ai();
        paragraph.a(new p(p.a_2.TIMES_ROMAN, 22,1));
        createTable(paragraph,reportType);
        document.a(paragraph);
    }

    /**
     * Method to create report table
     */
    private void createTable(ai paragraph, int reportType) {
        // Create table
        float[] rowsWidth = {5f, 4f, 4f,4f};
        // Four width entries, one for each of the four header labels that every branch adds.
        cp table = new cp(rowsWidth);
        table.b(100);
        table.i().a(true);

        // If anything inside fails, the exception is printed and the table is never added to the
        // paragraph, so the document ends up with no table.
        try {
        // Types 1 and 2 use the same four labels and type 0 uses its own. Any other type adds only
        // the empty table.
        if (reportType == 0) {

            // Adding Headers
            String temp="Date";
			aj phrase;

            cl pdfPCell = new cl((phrase = new aj(temp,new p(p.a_2.TIMES_ROMAN, 22,1))));
            pdfPCell.a(1);
            pdfPCell.a(new w(0.75f));
            pdfPCell.c(30);
            table.a(pdfPCell);
// Adding Headers
            temp="Item";

            pdfPCell = new cl((phrase = new aj(temp,new p(p.a_2.TIMES_ROMAN, 22,1))));
            pdfPCell.a(1);
            pdfPCell.a(new w(0.75f));
            pdfPCell.c(30);
            table.a(pdfPCell);
// Adding Headers
            temp="Curr Arr. Kg";

            pdfPCell = new cl((phrase = new aj(temp,new p(p.a_2.TIMES_ROMAN, 22,1))));
            pdfPCell.a(1);
            pdfPCell.a(new w(0.75f));
            pdfPCell.c(30);
            table.a(pdfPCell);

            temp="Pre. Rem Kg";

            pdfPCell = new cl((phrase = new aj(temp,new p(p.a_2.TIMES_ROMAN, 22,1))));
            pdfPCell.a(1);
            pdfPCell.a(new w(0.75f));
            pdfPCell.c(30);
            table.a(pdfPCell);

            // One pass per plan in list order. An empty list leaves only the header row.
            for (int i = 0; i < planList.size(); i++) {

                pdfPCell = new cl(new aj(String.valueOf(planList.get(i).getDate()), new p(p.a_2.TIMES_ROMAN, 22,1)));

                pdfPCell.a(1);
                pdfPCell.c(28);
                table.a(pdfPCell);
                // Plan holds no item, usage or remainder value, so the other three cells stay empty.
                pdfPCell = new cl(new aj(0f));
                pdfPCell.a(1);
                pdfPCell.c(28);
                table.a(pdfPCell);

                pdfPCell.a(1);
                pdfPCell.c(28);
                table.a(pdfPCell);

                pdfPCell.a(1);
                pdfPCell.c(28);
                table.a(pdfPCell);


            }
            // endfor
        }else if(reportType ==2){

                    // Adding Headers

                    String temp="Date";
                    aj phrase;

                    cl pdfPCell = new cl((phrase = new aj(temp,new p(p.a_2.TIMES_ROMAN, 22,1))));
                    pdfPCell.a(1);
                    pdfPCell.a(new w(0.75f));
                    pdfPCell.c(30);
                    table.a(pdfPCell);
                    temp="Item";

                    pdfPCell = new cl((phrase = new aj(temp,new p(p.a_2.TIMES_ROMAN, 22,1))));
                    pdfPCell.a(1);
                    pdfPCell.a(new w(0.75f));
                    pdfPCell.c(30);
                    table.a(pdfPCell);
                    temp="Use Kg.";

                    pdfPCell = new cl((phrase = new aj(temp,new p(p.a_2.TIMES_ROMAN, 22,1))));
                    pdfPCell.a(1);
                    pdfPCell.a(new w(0.75f));
                    pdfPCell.c(30);
                    table.a(pdfPCell);

                    temp="Rem Kg.";

                    pdfPCell = new cl((phrase = new aj(temp, new p(p.a_2.TIMES_ROMAN, 22,1))));
                    pdfPCell.a(1);
                    pdfPCell.a(new w(0.75f));
                    pdfPCell.c(30);
                    table.a(pdfPCell);

                    for (int i = 0; i < planList.size(); i++) {

                        pdfPCell = new cl(new aj(String.valueOf(planList.get(i).getDate()), new p(p.a_2.TIMES_ROMAN, 22,1)));

                        pdfPCell.a(1);
                        pdfPCell.c(28);
                        table.a(pdfPCell);
                        pdfPCell = new cl(new aj(0f));
                        pdfPCell.a(1);
                        pdfPCell.c(28);
                        table.a(pdfPCell);

                        pdfPCell.a(1);
                        pdfPCell.c(28);
                        table.a(pdfPCell);

                        pdfPCell.a(1);
                        pdfPCell.c(28);
                        table.a(pdfPCell);


                    }
                    // endfor
                }else if(reportType ==1){
             // Adding Headers

            String temp="Date";
            aj phrase;

            cl pdfPCell = new cl((phrase = new aj(temp,new p(p.a_2.TIMES_ROMAN, 22,1))));
            pdfPCell.a(1);
            pdfPCell.a(new w(0.75f));
            pdfPCell.c(30);
            table.a(pdfPCell);
            temp="Item";

            pdfPCell = new cl((phrase = new aj(temp,new p(p.a_2.TIMES_ROMAN, 22,1))));
            pdfPCell.a(1);
            pdfPCell.a(new w(0.75f));
            pdfPCell.c(30);
            table.a(pdfPCell);
            temp="Use Kg.";

            pdfPCell = new cl((phrase = new aj(temp,new p(p.a_2.TIMES_ROMAN, 22,1))));
            pdfPCell.a(1);
            pdfPCell.a(new w(0.75f));
            pdfPCell.c(30);
            table.a(pdfPCell);

            temp="Rem Kg.";

            pdfPCell = new cl((phrase = new aj(temp, new p(p.a_2.TIMES_ROMAN, 22,1))));
            pdfPCell.a(1);
            pdfPCell.a(new w(0.75f));
            pdfPCell.c(30);
            table.a(pdfPCell);

            for (int i = 0; i < planList.size(); i++) {

                pdfPCell = new cl(new aj(String.valueOf(planList.get(i).getDate()), new p(p.a_2.TIMES_ROMAN, 22,1)));

                pdfPCell.a(1);
                pdfPCell.c(28);
                table.a(pdfPCell);
                pdfPCell = new cl(new aj(0f));
                pdfPCell.a(1);
                pdfPCell.c(28);
                table.a(pdfPCell);

                pdfPCell.a(1);
                pdfPCell.c(28);
                table.a(pdfPCell);

                pdfPCell.a(1);
                pdfPCell.c(28);
                table.a(pdfPCell);


            }
            // endfor
        }
            paragraph.a(table);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds number spacer entries, each holding a single space. Zero or a negative number adds
     * none.
     */
    private static void addEmptyLine(ai paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.a(new ai(" "));
        }
    }

    /**
     * Inner class that writes the page number and the title on each page.
     */
    @SuppressWarnings({"unused", "deprecation"})
    class PageHeaderFooter extends cy {
        /**
         * Current bFont.
         **/
        p ffont = new p(p.a_2.UNDEFINED, 5, 2);

        // Runs at the end of every page. The page number and the title are both placed 10 units
        // below document.l(). The title's horizontal position is the midpoint of j() and i(),
        // shifted by g().
        @Override
        public void onEndPage(dv writer, k document) {
            aw cb = writer.g();
            // Compose the footer
            aj titleText = new aj("MDM Calculator", new p(p.a_2.TIMES_ROMAN, 22,1));
            com.d.b.f.l.a(cb,2,new aj("Page "+document.d(),new p(p.a_2.TIMES_ROMAN,22,1)),document.q().ac() -10.0f, document.l() -10f, 0f);

            com.d.b.f.l.a(cb,1,
                    titleText, (document.j()-document.i())/2 + document.g(),document.l()-10f, 0);
        }


    }
}
