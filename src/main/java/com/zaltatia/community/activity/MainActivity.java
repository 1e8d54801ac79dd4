/*
 * Switches three tab fragments inside one container by hiding every fragment but the chosen one,
 * records which tab is shown and saves that index across recreation. On recreation it replaces its
 * newly made fragments with the ones the fragment manager restored by tag, so show never adds a
 * second copy. When the activity restarts with the mine tab visible, onRestart detaches and
 * reattaches that fragment.
 */
package com.zaltatia.community.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.zaltatia.community.R;
import com.zaltatia.community.fragment.FindFragment;
import com.zaltatia.community.fragment.HomeFragment;
import com.zaltatia.community.fragment.MineFragment;

/**
 * The launcher: home, find and mine under three tabs. Each tab's fragment is added on first
 * use and then only hidden and shown, so its view and pending requests live on.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Indexed in step with fragments: TABS[i] is the view that selects fragments[i], and the tag
     * "tab" + i links the two across recreation.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_find, R.id.tab_mine};
    private static final String SHOWN = "shown";
    private final Fragment[] fragments = {new HomeFragment(), new FindFragment(), new MineFragment()};
    private int shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setOnClickListener(this);
            // Made anew from saved state: the fragment manager has brought back the tab fragments.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        // A fresh start shows tab 0; after recreation the saved index is restored, for example 1
        // for the find tab.
        show(savedInstanceState == null ? 0 : savedInstanceState.getInt(SHOWN));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SHOWN, shown);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from logging in, out or editing: the mine tab makes its view again, so it loads the
        // user anew. The transaction runs in onStart, once the saved state is let go.
        if (shown == 2) {
            // Detaching and then attaching in one transaction rebuilds the fragment's view while
            // keeping the same fragment instance. commitAllowingStateLoss lets the transaction go
            // through even if the state has already been saved.
            getSupportFragmentManager().beginTransaction().detach(fragments[2]).attach(fragments[2]).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        // The tab ids are distinct, so at most one matches; a click on any other view leaves the
        // tabs unchanged.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == v.getId()) {
                show(i);
            }
        }
    }

    private void show(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                // A fragment is added with its tag on first use and only shown afterwards; hide is
                // applied only to fragments that have already been added.
                if (fragments[i].isAdded()) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.add(R.id.main_container, fragments[i], "tab" + i);
                }
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
            ((TextView) findViewById(TABS[i])).setTextColor(getResources().getColor(i == index ? R.color.primary : R.color.text_grey));
        }
        transaction.commit();
        // Recorded so that onSaveInstanceState and onRestart see the tab currently shown.
        shown = index;
    }
}
