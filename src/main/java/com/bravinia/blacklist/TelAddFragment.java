/*
 * Screen for adding a number to the black list. It sets the activity title, sends one statistics
 * hit with the screen size, and on a button press turns the typed number and the chosen radio
 * button into a BlackList row. The row is stored through Lab only when getBlackListTel finds no
 * row with the same tel and tip, and a toast reports either outcome.
 */
package com.bravinia.blacklist;

import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.telephony.PhoneNumberUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bravinia.blacklist.databinding.FragmentTelAddBinding;

public class TelAddFragment extends Fragment {

    FragmentTelAddBinding mFragmentTelAddBinding;

    Stat mStat;

    public static Fragment newInstance() {
        return new TelAddFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Примечание Установка заголовка АПП
        getActivity().setTitle(getString(R.string.spisok_tel_add));
        // сбор статистики
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        mStat  = new Stat();
        mStat.setSize(width + "x" + height);
        // This page value differs from the main screen's, so hits from this screen can be told
        // apart.
        mStat.setPage("https://apps.example/androidApp/blacklist/TelAdd");
        new Stat.FetchItem().execute();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentTelAddBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_tel_add, container, false);

        mFragmentTelAddBinding.telAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored text is what PhoneNumberUtils.formatNumber produces, so matching in
                // Lab compares against that formatted form.
                String blackTel = PhoneNumberUtils.formatNumber(mFragmentTelAddBinding.telAdd.getText().toString()).trim();
                // An empty number would match every incoming call as a prefix or part, so nothing
                // is stored.
                if (blackTel.isEmpty()){
                    return;
                }
                // Checked id radioButtonTel2 gives tip 1 and radioButtonTel3 gives 2; any other
                // id, including none checked, keeps 0.
                int radioButton = mFragmentTelAddBinding.radioButtonTel.getCheckedRadioButtonId();
                int blackTip = 0;
                switch (radioButton){
                    case R.id.radioButtonTel2:
                        blackTip = 1;
                        break;
                    case R.id.radioButtonTel3:
                        blackTip = 2;
                        break;
                }

                BlackList blackList = new BlackList();
                blackList.setTel(blackTel);
                blackList.setTip(String.valueOf(blackTip));
                Lab lab = Lab.get(getActivity());
                // Duplicates are judged on the exact tel and tip pair, so the same number may be
                // stored once per tip.
                if (lab.getBlackListTel(blackList) == null){
                    lab.addBlackList(blackList);
                    String toastMsg = getString(R.string.tel_add_black_list, blackTel);
                    Toast toast = Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_LONG);
                    toast.show();
                }else{
                    String toastMsg = getString(R.string.tel_est_black_list, blackTel);
                    Toast toast = Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });

        return mFragmentTelAddBinding.getRoot();
    }
}
