/*
 * Fills the seven text fields and the spinner of TeacherRegistration, taps submit and checks each
 * outcome. A full form is saved through DataBaseHelper, posted to TachanServer, confirmed with a
 * toast, cleared, and later used to prefill the form. A blank field only sets an error, an offline
 * submit saves without sending, and a failed upload leaves both the form and the saved teacher as
 * they were. The server's getTeacherForms list holds the received forms in order, and toasts are
 * checked through ShadowToast, waiting on their start because the upload answers later.
 */
package com.telmenia.tachan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher form (TeacherRegistration, opened from the drawer). robolectric.properties turns
 * Conscrypt off: with it as the first provider the JDK's TLS, used for the https upload, fails to
 * start (ECFieldF2m).
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherRegistrationTest extends ServerTest {

    /**
     * fill gives its i-th value to FIELDS[i], so arguments run first name, last name, school, tal,
     * dist, email, phone.
     */
    private static final int[] FIELDS = {R.id.edFirstName, R.id.edLastName, R.id.school, R.id.tal, R.id.dist,
            R.id.edEmailAdress, R.id.edPhone};

    @Test
    public void fullFormIsSavedUploadedAndPrefilledNextTime() throws Exception {
        final Activity form = open();
        fill(form, "अनिल", "शिंदे", "जि. प. शाळा", "हवेली", "पुणे", "anil@example.com", "9800000000");
        ((Spinner) form.findViewById(R.id.spinner)).setSelection(2);
        // Idling lets posted work, such as the spinner's selection callback, run before submit
        // reads the form.
        Looper.idle(100);
        // The server and its list live for the whole class, so counts are compared with the size
        // taken before submitting.
        int before = server.getTeacherForms().size();
        form.findViewById(R.id.submit).performClick();
        waitForToast("Tachan:नोंदणी झाली: ");

        assertEquals(before + 1, server.getTeacherForms().size());
        Map<String, String> sent = server.getTeacherForms().get(before);
        assertEquals("अनिल", sent.get("firstname"));
        assertEquals("9800000000", sent.get("phone"));
        assertEquals("श्रीमती", sent.get("gender"));
        // The success toast is the prefix followed by first name, last name and the school in
        // parentheses.
        assertEquals("Tachan:नोंदणी झाली: अनिल शिंदे (जि. प. शाळा)", ShadowToast.getTextOfLatestToast());
        Teacher saved = new DataBaseHelper(form).getTeacherMain();
        assertEquals("हवेली", saved.getTal());
        assertEquals("श्रीमती", saved.getGender());
        // the form is cleared after the reply, and the screen closes about two seconds later
        assertEquals("", text(form, R.id.edFirstName));
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        }, 5000);

        Activity again = open();
        assertEquals("अनिल", text(again, R.id.edFirstName));
        assertEquals("anil@example.com", text(again, R.id.edEmailAdress));
        // The reopened form is filled from the saved teacher, the spinner position included.
        assertEquals(2, ((Spinner) again.findViewById(R.id.spinner)).getSelectedItemPosition());
    }

    @Test
    public void emptyFieldOfflineAndFailedUpload() throws Exception {
        Activity form = open();
        int before = server.getTeacherForms().size();
        // an empty field: its error only, nothing saved or sent
        fill(form, "Anil", "Shinde", "ZP School", "", "Pune", "", "9800000000");
        form.findViewById(R.id.submit).performClick();
        // The failed check stops the submit before any save, so hasTeacher stays false below.
        assertEquals("Enter this field Please!", ((EditText) form.findViewById(R.id.tal)).getError().toString());
        assertNull(((EditText) form.findViewById(R.id.edFirstName)).getError());
        assertFalse(new DataBaseHelper(form).hasTeacher());

        // offline: saved (the email may stay empty), not sent
        ConnectivityManager cm = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network info makes the screen see no connection; the previous value
        // is kept to restore it later.
        shadowOf(cm).setActiveNetworkInfo(null);
        ((EditText) form.findViewById(R.id.tal)).setText("Haveli");
        form.findViewById(R.id.submit).performClick();
        // Gives the work started by the click time to run before the database and toast are
        // checked.
        Looper.idle(1000);
        assertEquals("Haveli", new DataBaseHelper(form).getTeacherMain().getTal());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Internet connection not available"));
        assertEquals(before, server.getTeacherForms().size());

        // online with the server down: the error toast; the form and the saved teacher stay
        shadowOf(cm).setActiveNetworkInfo(online);
        // Stopping the server makes the upload fail; the restart is in finally so the rest of the
        // class finds it running even if the toast never comes.
        server.stop();
        try {
            form.findViewById(R.id.submit).performClick();
            waitForToast("Tachan:नोंदणी झाली नाही");
        } finally {
            server.start();
        }
        assertEquals("Anil", text(form, R.id.edFirstName));
        assertEquals("Haveli", new DataBaseHelper(form).getTeacherMain().getTal());
        // After a failed upload the screen stays open, unlike the success path.
        assertFalse(form.isFinishing());
    }

    /** Opens the form as the main screen's drawer item does. */
    private static Activity open() {
        return Robolectric.buildActivity(TeacherRegistration.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherRegistration.class)).setup().get();
    }

    private static void fill(Activity form, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    private static String text(Activity form, int id) {
        return ((EditText) form.findViewById(id)).getText().toString();
    }

    private static void waitForToast(final String start) throws Exception {
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                // The latest toast can be null before any toast appears, hence the null check.
                return toast != null && toast.startsWith(start);
            }
        }, 20000);
    }
}
