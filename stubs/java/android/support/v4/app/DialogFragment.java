// Stand-in for the support library's DialogFragment (android.support.v4.app): a Fragment shown inline in a container or in a Dialog.
package android.support.v4.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class DialogFragment extends Fragment {

    private Dialog dialog;
    private boolean showsDialog = true;
    private boolean dismissed = true;
    private boolean viewDestroyed;

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        manager.fm.beginTransaction().add(this, tag).commit();
    }

    public int show(FragmentTransaction transaction, String tag) {
        dismissed = false;
        transaction.ft.add(this, tag);
        return transaction.ft.commit();
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isAdded()) {
            // The library's dismiss commits with commit(), so it throws once the activity's state
            // is saved. This stub always commits allowing state loss.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added without a container (show) it lives in a dialog; added to a container it shows inline.
        showsDialog = getId() == 0;
        dismissed = false;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (!showsDialog) {
            return super.onGetLayoutInflater(savedInstanceState);
        }
        // The library asks the overridable onCreateDialog for the dialog. This stub always builds
        // a plain Dialog on the activity, so a subclass cannot supply its own.
        dialog = new Dialog(getActivity());
        return (LayoutInflater) dialog.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!showsDialog || dialog == null) {
            return;
        }
        View view = getView();
        if (view != null) {
            if (view.getParent() != null) {
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
            dialog.setContentView(view);
        }
        dialog.setOwnerActivity(getActivity());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Closed by the user (back, outside tap): the fragment goes with it.
                if (!viewDestroyed) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            viewDestroyed = false;
            dialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            viewDestroyed = true;
            dialog.dismiss();
            dialog = null;
        }
    }
}
