/*
 * Shows the stored black list in a RecyclerView, lets the user remove entries by swiping, and
 * offers a menu item that opens the add dialog. Each updateUI call reads all rows through Lab and
 * builds a new adapter. The adapter's constructor also sets mBlackLists, the list the swipe
 * callback indexes into. onResume rereads the agreement flag from shared preferences and shows
 * SoglashDialogFragment until the user accepts. The dialog reports acceptance through
 * onActivityResult, which saves the flag. onCreate also sends one statistics hit with the screen
 * size.
 */
package com.bravinia.blacklist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravinia.blacklist.databinding.FragmentMainBinding;

import java.util.List;

public class MainFragment extends Fragment {

    public static final String TAG = "main";
    private RecyclerView mRecyclerView;
    private BlackListAdapter mAdapter;
    private List<BlackList> mBlackLists;

    /**
     * Preferences file and key holding whether the agreement was accepted; read in onResume,
     * written in onActivityResult.
     */
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_SOGLASH = "Soglash";
    private SharedPreferences mSettings;

    /**
     * In-memory copy of the stored flag, refreshed from preferences on every resume.
     */
    boolean mSoglash;

    public static final String DIALOG_SOGLASH = "DialogSoglash";
    private static final String DIALOG_ADD = "BlackDialogAdd";
    /**
     * Passed to the dialog as its target request code and matched again in onActivityResult.
     */
    private static final int REQUEST_SOGLASH = 1;

    FragmentMainBinding mFragmentMainBinding;

    Stat mStat;

    public static MainFragment newInstance(){
        return new MainFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        // строка ниже отвечает за появление меню
        setHasOptionsMenu(true);

        // сбор статистики
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Stat's setters write static fields, so the values set here are the ones the background
        // task reads when it builds its request.
        mStat  = new Stat();
        // Example: a 1080 by 1920 pixel display gives "1080x1920".
        mStat.setSize(width + "x" + height);
        mStat.setPage("https://apps.example/androidApp/blacklist");
        new Stat.FetchItem().execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        mFragmentMainBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);

        mRecyclerView = mFragmentMainBinding.blackListRecycler;
        // Добавление обработчика удаления записи
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        mRecyclerView.addItemDecoration(itemTouchHelper);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        updateUI();

        return mFragmentMainBinding.getRoot();
    }

    /**
     * Rereads every row and swaps in a new adapter instead of notifying the old one; the new
     * adapter replaces mBlackLists, which keeps swipe positions aligned with the rows shown.
     */
    private void updateUI(){
        Lab lab = Lab.get(getActivity());
        List<BlackList> blackLists = lab.getBlackLists();
        mAdapter = new BlackListAdapter(blackLists);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing key counts as not accepted, the same value getBoolean's default would give.
        if (mSettings.contains(APP_PREFERENCES_SOGLASH)) {
           mSoglash = mSettings.getBoolean(APP_PREFERENCES_SOGLASH, false);
        } else {
            mSoglash = false;
        }
        // Shown on every resume until accepted, so leaving without accepting brings it back. A
        // dialog still up from before, or restored after rotation, is not shown a second time.
        if (!mSoglash && getFragmentManager().findFragmentByTag(DIALOG_SOGLASH) == null){
            FragmentManager manager = getFragmentManager();
            SoglashDialogFragment dialogSog = new SoglashDialogFragment();
            dialogSog.setTargetFragment(MainFragment.this, REQUEST_SOGLASH);
            dialogSog.show(manager, DIALOG_SOGLASH);
        }
        getActivity().onSearchRequested();

        // Reloading here picks up rows added while this screen was paused.
        updateUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so only an explicit acceptance is stored; apply writes
        // the preference in the background.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SOGLASH) {
            mSoglash = true;
            mSettings.edit().putBoolean(APP_PREFERENCES_SOGLASH, mSoglash).apply();
        }
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            // Shows BlackDialogAddFragment under its tag; this handler does not reload the list
            // itself.
            case R.id.add_black_tel:
                FragmentManager manager = getFragmentManager();
                BlackDialogAddFragment dialogAdd = new BlackDialogAddFragment();
                dialogAdd.show(manager, DIALOG_ADD);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Добавление обработчика удаления записи
    private final ItemTouchHelper.Callback itemTouchHelperCallback = new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // No drag directions and one swipe direction, END, so rows can only be swiped toward
            // the end edge and never reordered.
            return makeMovementFlags(0,ItemTouchHelper.END);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            // The adapter position indexes mBlackLists, the list the current adapter binds from.
            // Deletion goes by tel and tip, so other rows with the same pair also disappear, and
            // updateUI then rebuilds the adapter.
            BlackList blackList = mBlackLists.get(viewHolder.getAdapterPosition());
            Lab.get(getActivity()).delBlackList(blackList);
            updateUI();
        }
    };
    // Конец добавления обработчика удаления записи


    private class BlackListHolder extends RecyclerView.ViewHolder {

        private TextView mTelTextView;
        private TextView mTipTextView;
        private BlackList mBlackList;

        public BlackListHolder(LayoutInflater inflater, ViewGroup parent){
            super(inflater.inflate(R.layout.item_black_list, parent, false));
            mTelTextView = itemView.findViewById(R.id.black_list_tel);
            mTipTextView = itemView.findViewById(R.id.black_list_tip);
        }

        /**
         * Maps the stored tip code to a label: "0" to R.string.tel, "1" to R.string.nachin, "2" to
         * R.string.sodergit; any other code leaves the label empty. These are the codes
         * TelAddFragment stores for its radio buttons and Lab uses for prefix ("1") and
         * containment ("2") matching.
         */
        public void bind(BlackList blackList){
            mBlackList = blackList;
            mTelTextView.setText(mBlackList.getTel());
            String tip = mBlackList.getTip();
            String str = "";
            if (tip.equals("0")){
                str = getString(R.string.tel);
            }
            if (tip.equals("1")){
                str = getString(R.string.nachin);
            }
            if (tip.equals("2")){
                str = getString(R.string.sodergit);
            }
            mTipTextView.setText(str);
        }
    }

    private class BlackListAdapter extends RecyclerView.Adapter<BlackListHolder> {

        public BlackListAdapter(List<BlackList> blackLists){
            // Stores the list in the fragment's field rather than its own, which lets the swipe
            // callback read the rows shown.
            mBlackLists = blackLists;
        }

        @Override
        @NonNull
        public BlackListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            return new BlackListHolder(inflater, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BlackListHolder holder, int position) {
            BlackList blackList = mBlackLists.get(position);
            holder.bind(blackList);
        }

        @Override
        public int getItemCount() {
            return mBlackLists.size();
        }
    }


}
