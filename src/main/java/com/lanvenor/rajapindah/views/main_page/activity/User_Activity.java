/*
 * Shows the user's orders in two swipeable tabs, In Progress and History, under a custom action
 * bar. onCreate builds the title list, hands it to a fragment pager adapter whose count follows
 * that list, and links the tab strip to the pager. Both the action bar back button and the system
 * back key open HomeActivity and close this screen without a transition.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.views.BaseFragment;
import com.lanvenor.rajapindah.views.HomeActivity;
import com.lanvenor.rajapindah.views.main_page.fragment.Fragment_history;
import com.lanvenor.rajapindah.views.main_page.fragment.Fragment_in_progress;

import java.util.ArrayList;

public class User_Activity extends FragmentActivity {
    /**
     * Tab titles in page order. MyPagerAdapter reads titles and count from this same list, so its
     * positions must match the cases in getItem.
     */
    ArrayList<String> titles = new ArrayList<>();
    Context context;
    MyPagerAdapter adapter;

    @Bind(R.id.viewpagertab)
    PagerSlidingTabStrip viewPagerTab ;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_order_activity);
        context = this;
        initMenuBar("User Activity");

        ButterKnife.bind(this);
        titles.add("In Progress");
        titles.add("History");

        Typeface _font = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");


        adapter = new MyPagerAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(adapter);


        viewPagerTab.setTypeface(_font, Typeface.NORMAL);
        // The strip reads its titles from the pager's adapter, so the adapter must be set on the
        // pager before setViewPager is called.
        viewPagerTab.setViewPager(viewPager);
        adapter.notifyDataSetChanged();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initMenuBar(String title) {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        View view = getLayoutInflater().inflate(R.layout.actionbar_detail, null);
        actionBar.setCustomView(view, layoutParams);

        // On Lollipop and later the custom view sits in a Toolbar; zeroing the Toolbar's content
        // insets lets the custom bar span the full width.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Toolbar parent = (Toolbar) view.getParent();
            parent.setContentInsetsAbsolute(0,0);
        }

        // These ids belong to the actionbar_detail view just attached to the action bar, and they
        // are looked up through the activity window.
        TextView judul = (TextView) findViewById(R.id.titleDetail);
        ImageButton btBack = (ImageButton)findViewById(R.id.bgBack);
        judul.setText(title);

        // Opens HomeActivity and finishes this screen, with the transition animation turned off.
        btBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);

            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Pager adapter that creates a new fragment for each position: 0 gives Fragment_in_progress
     * and 1 gives Fragment_history. Any other position yields null, and the count is the size of
     * the title list, two here.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        ArrayList<String> _titles=null;

        public MyPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
            super(fm);
            this._titles=titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return _titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment frag =null;
            switch (position) {

                case 0:
                    frag =new Fragment_in_progress();
                    break;
                case 1:
                    frag = new Fragment_history();
                    break;
            }
            return frag;
        }

        @Override
        public int getCount() {
            return _titles.size();
        }

        /**
         * Returning POSITION_NONE makes the pager treat every page as removed whenever
         * notifyDataSetChanged runs, so it sets the pages up again.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }


    }


}
