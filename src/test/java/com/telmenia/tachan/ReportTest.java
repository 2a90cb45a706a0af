/*
 * Builds ProductListAllPDF reports from two fixed Plan rows and reads them back with the
 * com.lowagie PdfReader and PdfTextExtractor, checking the file location, the Title in the
 * document info and the text of page 1. All three tests go through report, which builds the
 * generator with the Robolectric application, a null third argument and a new Panchangam, then
 * calls createPDF with a name and a type number. Types 0, 1 and 2 give the stock, daily usage and
 * custom layouts, any other number a table without headers, and a file that cannot be written
 * gives null.
 */
package com.telmenia.tachan;

import android.os.Environment;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** ProductListAllPDF's report, built as its constructor says (nothing in the app calls it). */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void stockReportHasTitleBlockHeadersAndFooter() throws Exception {
        File pdf = report(plans(), "MDM_Stock-Report", 0);
        // The name becomes the file name, with .pdf added, inside MDMCalculator on external
        // storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "MDMCalculator/MDM_Stock-Report.pdf"), pdf);
        PdfReader reader = new PdfReader(pdf.getPath());
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        assertEquals("Stock In Report", reader.getInfo().get("Title"));
        reader.close();
        for (String expected : new String[] {"Tachan", "School:-", "Stock/Report", "Date:-",
                "Item", "Curr Arr.", "Pre. Rem", "MDM Calculator", "Page 1", "305", "1225"}) {
            assertTrue(expected + " in " + text, text.contains(expected));
        }
        // each plan's date fills its Date cell only
        assertEquals(text, text.indexOf("1225"), text.lastIndexOf("1225"));
        // the title loses "MDM", "_" becomes a space and "-" a slash
        assertFalse(text, text.contains("MDM_Stock") || text.contains("Stock-Report"));
    }

    @Test
    public void reportTypeChoosesHeadersAndMetadata() throws Exception {
        PdfReader usage = new PdfReader(report(plans(), "Usage", 1).getPath());
        String text = new PdfTextExtractor(usage).getTextFromPage(1);
        assertEquals("Daily Usage Report", usage.getInfo().get("Title"));
        assertTrue(text, text.contains("Use Kg.") && text.contains("Rem Kg.") && !text.contains("Curr Arr."));
        assertTrue(text, text.contains("305") && text.contains("1225"));
        usage.close();

        PdfReader custom = new PdfReader(report(plans(), "Custom", 2).getPath());
        text = new PdfTextExtractor(custom).getTextFromPage(1);
        assertEquals("Custom Usage Report", custom.getInfo().get("Title"));
        assertTrue(text, text.contains("Use Kg.") && text.contains("305") && text.contains("1225"));
        custom.close();

        // any other type: no metadata and a table without headers
        PdfReader other = new PdfReader(report(plans(), "Other", 7).getPath());
        text = new PdfTextExtractor(other).getTextFromPage(1);
        assertNull(other.getInfo().get("Title"));
        // With no header row, "Item" is absent, while the name still shows in the title block.
        assertFalse(text, text.contains("Item"));
        assertTrue(text, text.contains("Other"));
        other.close();
    }

    @Test
    public void reportThatCannotBeWrittenGivesNull() throws Exception {
        // "/" in the name points into a folder that does not exist, so the file cannot be opened
        assertNull(report(plans(), "Usage 25/12/2019", 1));
    }

    private static File report(List<Plan> plans, String name, int type) {
        // createPDF returns the written File, or null when the file cannot be opened, as the last
        // test shows.
        return new ProductListAllPDF(plans, RuntimeEnvironment.getApplication(), null, new Panchangam())
                .createPDF(name, type);
    }

    private static List<Plan> plans() {
        List<Plan> plans = new ArrayList<Plan>();
        // 305 and 1225 are the values the tests look for in the extracted text, one in each plan.
        plans.add(new Plan(1, 305, 1, 1, 1, 1, 2, "चित्रवाचन"));
        plans.add(new Plan(2, 1225, 2, 1, 1, 1, 2, "Colours"));
        return plans;
    }
}
