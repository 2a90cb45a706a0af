// Stand-in for Android-Rate's OnClickButtonListener (hotchemi.android.rate).
package b.a.a;

public interface e_2 {

    /** which: DialogInterface.BUTTON_POSITIVE (-1), BUTTON_NEUTRAL (-3) or BUTTON_NEGATIVE (-2). */
    void onClickButton(int which);
}
