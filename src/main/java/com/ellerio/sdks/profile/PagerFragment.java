/*
 * Hosts a four-page ViewPager of PacketListView lists, which outside code can switch between and
 * refresh. onCreate reads the two optional arguments and registers a PagerUpdateReceiver on the
 * application context for "UPDATE_ACTION" broadcasts. onCreateView builds the four pages, hands
 * them to a ViewListPagerAdapter and attaches the page-change listener that was set beforehand.
 * The receiver reads viewPager and the page fields directly, so it needs onCreateView to have run
 * first; onDestroy unregisters it.
 */
package com.ellerio.sdks.profile;

import android.app.Fragment;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellerio.sdks.R;
import com.ellerio.sdks.activity.IndexSelectListener;
import com.ellerio.sdks.view.PacketListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 包裹列表分页Fragment
 */
public class PagerFragment extends Fragment implements IndexSelectListener {

    /**
     * Package-visible so PagerUpdateReceiver can reset and reload whichever page is showing; each
     * page is built with its index as a string, "0" to "3".
     */
    PacketListView firstPageView;
    PacketListView secondPageView;
    PacketListView thirdPageView;
    PacketListView fourthPageView;
    ViewPager viewPager;

    private ViewPager.OnPageChangeListener pageChangeListener;
    private PagerUpdateReceiver updateReceiver;

    private String param1Value;
    private String param2Value;
    private int currentPage = 0;
    /**
     * Shared by reference with the adapter. onCreateView clears it before adding pages, so for
     * this retained instance a repeated view creation ends with four entries, not eight.
     */
    private List<View> pageViews = new ArrayList<>();

    @Override
    public void onIndexSelected(int index) {
        // viewPager stays null until onCreateView has run, so an index chosen before that is
        // dropped.
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    public PagerFragment() {

    }

    public static PagerFragment newInstance(String param1, String param2) {
        PagerFragment fragment = new PagerFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registered on the application context, and onDestroy unregisters it from that same context.
     */
    private void registerUpdateReceiver() {
        updateReceiver = new PagerUpdateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATE_ACTION");
        getActivity().getApplicationContext().registerReceiver(updateReceiver, filter);
    }

    /**
     * Only read in onCreateView, so call it before the view is created. A later call does not
     * reach an existing pager until the view is built again.
     */
    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained, so onCreate runs once across configuration changes while
        // onCreateView runs again; that is why the receiver is registered here.
        setRetainInstance(true);

        if (getArguments() != null) {
            param1Value = getArguments().getString("param1");
            param2Value = getArguments().getString("param2");
        }
        registerUpdateReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        currentPage = 0;
        View rootView = inflater.inflate(R.layout.listview_pager_layout, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.package_list);
        // The transformer gets a reference to this fragment.
        viewPager.setPageTransformer(true, new PagerTransformer(this));

        firstPageView = new PacketListView(getActivity(), "0");
        secondPageView = new PacketListView(getActivity(), "1");
        thirdPageView = new PacketListView(getActivity(), "2");
        fourthPageView = new PacketListView(getActivity(), "3");

        pageViews.clear();
        pageViews.add(firstPageView);
        pageViews.add(secondPageView);
        pageViews.add(thirdPageView);
        pageViews.add(fourthPageView);

        viewPager.setAdapter(new ViewListPagerAdapter(pageViews));
        // This is null when setPageChangeListener was never called.
        viewPager.setOnPageChangeListener(pageChangeListener);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getApplicationContext().unregisterReceiver(updateReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
