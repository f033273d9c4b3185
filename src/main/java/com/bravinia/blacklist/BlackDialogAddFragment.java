/*
 * Shows a dialog offering three ways to add a phone number to the blacklist: pick from the call
 * log, pick a contact's phone number, or type one in TelAddActivity. Picker results arrive in
 * onActivityResult, which reads the data1 column of the first row at the returned URI, formats it
 * with PhoneNumberUtils and stores it through Lab as a BlackList of tip "0", unless
 * Lab.getBlackListTel already finds that number. After each successful pick it records the screen
 * size and a page address in a new Stat, starts Stat.FetchItem and dismisses the dialog.
 */
package com.bravinia.blacklist;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public class BlackDialogAddFragment extends DialogFragment {
    private static final int REQUEST_CONTACT = 0;
    private static final int REQUEST_SPISOK_VYZOV = 1;
    /**
     * Replaced with a fresh Stat on every successful pick; it holds that pick's screen size and
     * page address.
     */
    Stat mStat;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The title is set on the dialog returned by getDialog, so this relies on the fragment
        // being shown as a dialog rather than embedded.
        getDialog().setTitle(R.string.add);
        View v = layoutInflater.inflate(R.layout.black_add_dialog, null);
        // The call-log picker uses REQUEST_SPISOK_VYZOV and dismisses the dialog right after
        // starting it. The contacts picker uses REQUEST_CONTACT and leaves the dialog open until a
        // result arrives.
        v.findViewById(R.id.spisok_vyzov_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An implicit ACTION_VIEW for the calls directory type, so the system chooses
                // which app shows the call log.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("vnd.android.cursor.dir/calls");
                BlackDialogAddFragment.this.startActivityForResult(intent, REQUEST_SPISOK_VYZOV);
                BlackDialogAddFragment.this.dismiss();
            }
        });
        v.findViewById(R.id.spisok_kontakt_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_PICK limited to the phone-number directory type, so the picked URI points
                // at a row that has a data1 column.
                Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
                intent.setType("vnd.android.cursor.dir/phone_v2");
                BlackDialogAddFragment.this.startActivityForResult(intent, REQUEST_CONTACT);
            }
        });
        v.findViewById(R.id.spisok_tel_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual entry needs no result back, so it uses startActivity and closes the
                // dialog at once.
                Intent intent = new Intent(BlackDialogAddFragment.this.getActivity(), TelAddActivity.class);
                BlackDialogAddFragment.this.startActivity(intent);
                BlackDialogAddFragment.this.dismiss();
            }
        });
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Both requests follow the same steps and differ only in the page name sent to
            // Stat.
            if (requestCode == REQUEST_CONTACT) {
                Uri data = intent.getData();
                // Only data1 is requested; the number is read from the first row the query
                // returns.
                Cursor cursor = getActivity().getContentResolver().query(data, new String[]{"data1"}, null, null, null);
                cursor.moveToFirst();
                String formatNumber = PhoneNumberUtils.formatNumber(cursor.getString(cursor.getColumnIndex("data1")));
                cursor.close();
                BlackList blackList = new BlackList();
                blackList.setTel(formatNumber);
                // Tip "0" is the type that CallService looks up first, through getBlackListTel,
                // when a call rings.
                blackList.setTip("0");
                Lab lab = Lab.get(getActivity());
                // A null lookup means the number is not listed yet, so it is added; otherwise the
                // toast reports it as already present and no second row is written.
                if (lab.getBlackListTel(blackList) == null) {
                    lab.addBlackList(blackList);
                    Toast.makeText(getActivity(), getString(R.string.tel_add_black_list, formatNumber), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.tel_est_black_list, formatNumber), Toast.LENGTH_LONG).show();
                }
                Point point = new Point();
                // Screen size in pixels; a 1080 by 1920 display is recorded as "1080x1920".
                getActivity().getWindowManager().getDefaultDisplay().getSize(point);
                this.mStat = new Stat();
                this.mStat.setSize(point.x + "x" + point.y);
                this.mStat.setPage("https://stats.example/androidApp/blacklist/Contact");
                new Stat.FetchItem().execute();
                // A cancelled pick never reaches this line, so the dialog stays open after a
                // cancel.
                dismiss();
            }
            if (requestCode == REQUEST_SPISOK_VYZOV) {
                Uri data = intent.getData();
                Cursor cursor = getActivity().getContentResolver().query(data, new String[]{"data1"}, null, null, null);
                cursor.moveToFirst();
                String formatNumber = PhoneNumberUtils.formatNumber(cursor.getString(cursor.getColumnIndex("data1")));
                cursor.close();
                BlackList blackList = new BlackList();
                blackList.setTel(formatNumber);
                blackList.setTip("0");
                Lab lab = Lab.get(getActivity());
                if (lab.getBlackListTel(blackList) == null) {
                    lab.addBlackList(blackList);
                    Toast.makeText(getActivity(), getString(R.string.tel_add_black_list, formatNumber), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.tel_est_black_list, formatNumber), Toast.LENGTH_LONG).show();
                }
                Point point = new Point();
                getActivity().getWindowManager().getDefaultDisplay().getSize(point);
                this.mStat = new Stat();
                this.mStat.setSize(point.x + "x" + point.y);
                // Apart from this page address, the call-log branch repeats the contact branch
                // step for step.
                this.mStat.setPage("https://stats.example/androidApp/blacklist/SpisokAdd");
                new Stat.FetchItem().execute();
                dismiss();
            }
        }
    }
}
