/*
 * Lists the device call log, newest first, and adds a tapped entry's number to the blacklist.
 * onCreate records the screen size and page address in a Stat and, if READ_CALL_LOG is granted,
 * opens a cursor over the call log. onCreateView hands that cursor to a SimpleCursorAdapter that
 * binds name, number and date into each row, and the item-click handler formats the row's number
 * and stores it through Lab unless it is already listed. onDestroy closes the cursor, so it lives
 * as long as the fragment, not its view.
 */
package com.bravinia.blacklist;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravinia.blacklist.databinding.FragmentCallLogBinding;

import java.text.SimpleDateFormat;

public class CallLogFragment extends Fragment {
    /**
     * Opened in onCreate and closed in onDestroy; when it is null the adapter is built with no
     * cursor and the list shows no rows.
     */
    Cursor cursor;
    FragmentCallLogBinding mFragmentCallLogBinding;
    Stat mStat;
    SimpleCursorAdapter scAdapter;
    ListView lvData;

    public static CallLogFragment newInstance() {
        return new CallLogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The page address is recorded in a new Stat each time the fragment is created.
        getActivity().setTitle(getString(R.string.spisok_vyzov_title));
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        this.mStat = new Stat();
        this.mStat.setSize(point.x + "x" + point.y);
        this.mStat.setPage("https://stats.example/androidApp/blacklist/CallLog");
        new Stat.FetchItem().execute();
        // Without call-log permission the query is skipped and cursor stays null.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A null projection returns every column, which includes the name, number and date columns
        // that the adapter and click handler read.
        this.cursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, "date DESC");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.cursor != null) {
            this.cursor.close();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        this.mFragmentCallLogBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_call_log, viewGroup, false);
        this.lvData = this.mFragmentCallLogBinding.callLogData;
        // Maps the name, number and date columns onto three TextViews in call_log_item, in the
        // same order as the two arrays; flag 0 turns off automatic requery.
        this.scAdapter = new SimpleCursorAdapter(getActivity(), R.layout.call_log_item, this.cursor, new String[]{"name", "number", "date"}, new int[]{R.id.black_list_name, R.id.black_list_tel, R.id.black_list_date}, 0) {
            int mPos;
            String mText;
            String tel;
            TextView textViewTel;

            @Override
            public void setViewText(TextView textView, String text) {
                // Each value passes through convText first, so only the date view receives
                // reformatted text.
                super.setViewText(textView, CallLogFragment.this.convText(textView, text));
                if (textView.getId() == R.id.black_list_tel) {
                    // Keeps the raw, unconverted number of the most recently bound tel view.
                    this.mText = text;
                }
            }
        };
        this.lvData.setAdapter(this.scAdapter);
        this.lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // For a cursor adapter, getItem returns the shared cursor moved to that row rather
                // than a copy.
                Cursor cursor = (Cursor) CallLogFragment.this.scAdapter.getItem(position);
                // Repeats the positioning getItem already did, so the reads below come from that row.
                cursor.moveToPosition(position);
                // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no
                // number column.
                String formatNumber = PhoneNumberUtils.formatNumber(cursor.getString(cursor.getColumnIndexOrThrow("number")));
                BlackList blackList = new BlackList();
                blackList.setTel(formatNumber);
                blackList.setTip("0");
                Lab lab = Lab.get(CallLogFragment.this.getActivity());
                // Same add-or-report rule as the add dialog: a number already listed is not
                // written twice.
                if (lab.getBlackListTel(blackList) == null) {
                    lab.addBlackList(blackList);
                    Toast.makeText(CallLogFragment.this.getActivity(), CallLogFragment.this.getString(R.string.tel_add_black_list, formatNumber), Toast.LENGTH_LONG).show();
                    // The return skips the "already listed" toast below.
                    return;
                }
                Toast.makeText(CallLogFragment.this.getActivity(), CallLogFragment.this.getString(R.string.tel_est_black_list, formatNumber), Toast.LENGTH_LONG).show();
            }
        });
        return this.mFragmentCallLogBinding.getRoot();
    }

    // Formats the date column as a readable date/time; other columns pass through unchanged
    private String convText(TextView textView, String text) {
        // The date column holds epoch milliseconds as text; Long.parseLong throws
        // NumberFormatException if it is not a whole number.
        return textView.getId() != R.id.black_list_date ? text : SimpleDateFormat.getDateTimeInstance().format(Long.parseLong(text));
    }
}
