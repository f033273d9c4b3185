package com.bravinia.blacklist;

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

/**
 * Dialog offering three ways to add a number: pick from the call log, pick from contacts, or type
 * it by hand.
 */
public class BlackDialogAddFragment extends DialogFragment {
    private static final int REQUEST_CONTACT = 0;
    private static final int REQUEST_SPISOK_VYZOV = 1;
    Stat mStat;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        getDialog().setTitle(R.string.add);
        View inflate = layoutInflater.inflate(R.layout.black_add_dialog, (ViewGroup) null);
        // The call-log picker uses request code 1 and dismisses the dialog right after starting
        // it. The contacts picker uses request 0 and leaves the dialog open until a result
        // arrives.
        inflate.findViewById(R.id.spisok_vyzov_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setType("vnd.android.cursor.dir/calls");
                BlackDialogAddFragment.this.startActivityForResult(intent, 1);
                BlackDialogAddFragment.this.dismiss();
            }
        });
        inflate.findViewById(R.id.spisok_kontakt_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.PICK", Uri.parse("content://contacts"));
                intent.setType("vnd.android.cursor.dir/phone_v2");
                BlackDialogAddFragment.this.startActivityForResult(intent, 0);
            }
        });
        // Manual entry opens TelAddActivity and expects no result back.
        inflate.findViewById(R.id.spisok_tel_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BlackDialogAddFragment.this.getActivity(), TelAddActivity.class);
                BlackDialogAddFragment.this.startActivity(intent);
                BlackDialogAddFragment.this.dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // -1 is RESULT_OK, so cancelled picks are ignored.
        if (i2 == -1) {
            // Requests 0 and 1 follow the same steps and differ only in the page name sent to
            // Stat.
            if (i == 0) {
                Uri data = intent.getData();
                // Only the "data1" column of the first row of the picked entry is read.
                Cursor query = getActivity().getContentResolver().query(data, new String[]{"data1"}, null, null, null);
                query.moveToFirst();
                // The number goes through formatNumber before storing, as CallService does on
                // incoming calls, so both sides compare the same form.
                String formatNumber = PhoneNumberUtils.formatNumber(query.getString(query.getColumnIndex("data1")));
                query.close();
                BlackList blackList = new BlackList();
                blackList.setTel(formatNumber);
                blackList.setTip("0");
                Lab lab = Lab.get(getActivity());
                // The entry is added only when getBlackListTel finds no match. Otherwise the user
                // is only told the number is already listed.
                if (lab.getBlackListTel(blackList) == null) {
                    lab.addBlackList(blackList);
                    Toast makeText = Toast.makeText(getActivity(), getString(R.string.tel_add_black_list, new Object[]{formatNumber}), 1);
                    makeText.show();
                } else {
                    Toast makeText2 = Toast.makeText(getActivity(), getString(R.string.tel_est_black_list, new Object[]{formatNumber}), 1);
                    makeText2.show();
                }
                Point point = new Point();
                getActivity().getWindowManager().getDefaultDisplay().getSize(point);
                this.mStat = new Stat();
                // Screen size is sent as width x height, for example "1080x1920".
                this.mStat.setSize(point.x + "x" + point.y);
                this.mStat.setPage("https://stats.example/androidApp/blacklist/Contact");
                new Stat.FetchItem().execute(new Void[0]);
                dismiss();
            }
            if (i == 1) {
                Uri data2 = intent.getData();
                Cursor query2 = getActivity().getContentResolver().query(data2, new String[]{"data1"}, null, null, null);
                query2.moveToFirst();
                String formatNumber2 = PhoneNumberUtils.formatNumber(query2.getString(query2.getColumnIndex("data1")));
                query2.close();
                BlackList blackList2 = new BlackList();
                blackList2.setTel(formatNumber2);
                blackList2.setTip("0");
                Lab lab2 = Lab.get(getActivity());
                if (lab2.getBlackListTel(blackList2) == null) {
                    lab2.addBlackList(blackList2);
                    Toast makeText3 = Toast.makeText(getActivity(), getString(R.string.tel_add_black_list, new Object[]{formatNumber2}), 1);
                    makeText3.show();
                } else {
                    Toast makeText4 = Toast.makeText(getActivity(), getString(R.string.tel_est_black_list, new Object[]{formatNumber2}), 1);
                    makeText4.show();
                }
                Point point2 = new Point();
                getActivity().getWindowManager().getDefaultDisplay().getSize(point2);
                this.mStat = new Stat();
                this.mStat.setSize(point2.x + "x" + point2.y);
                this.mStat.setPage("https://stats.example/androidApp/blacklist/SpisokAdd");
                new Stat.FetchItem().execute(new Void[0]);
                dismiss();
            }
        }
    }
}
