// Stand-in for Android-Rate's OnClickButtonListener (hotchemi.android.rate).
package hotchemi.android.rate;

public interface OnClickButtonListener {

    /** which: DialogInterface.BUTTON_POSITIVE (-1), BUTTON_NEUTRAL (-3) or BUTTON_NEGATIVE (-2). */
    void onClickButton(int which);
}
