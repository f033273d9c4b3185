/*
 * Shows the agreement text from a bundled HTML asset in a WebView inside an alert dialog with
 * decline and accept buttons.
 */
package com.bravinia.blacklist;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

public class SoglashDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WebView view = new WebView(getActivity());
        view.loadUrl("file:///android_asset/www/soglash.html");
        view.getSettings().setJavaScriptEnabled(true);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.soglashenie)
                .setView(view)
                .setNegativeButton(android.R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining finishes the hosting activity rather than only
                                // dismissing the dialog.
                                getActivity().finish();
                            }
                        })
                .setPositiveButton(R.string.prinim,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent();
                                // Acceptance is reported by calling the target fragment's
                                // onActivityResult directly with RESULT_OK and the target request
                                // code. This needs setTargetFragment to have been called first, as
                                // MainFragment does before showing the dialog.
                                getTargetFragment().onActivityResult(getTargetRequestCode(),
                                        Activity.RESULT_OK, i);
                            }
                        })
                .create();
    }
}
