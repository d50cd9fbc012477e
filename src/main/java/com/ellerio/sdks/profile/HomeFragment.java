/*
 * Drives the home screen: a paged list of packets with pull-to-refresh, a strip of flipping
 * notices above it, and grab and cancel actions on each row. Requests go through an ApiClient
 * whose results come back through handleEvent. Code 8 updates the packet list, code 10 reacts to a
 * grab, and code 29 merges in new notices. The page counter is shared with this package's helpers:
 * pull-to-refresh, the 30-second countdown timer and a successful grab each reset it to 0 before
 * calling refreshPackets, while reaching the end of the list asks for the next page. The fragment
 * is retained across activity recreation, so its lists, timer and receiver last until onDestroy.
 */
package com.ellerio.sdks.profile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.umeng.analytics.MobclickAgent;
import com.ellerio.sdks.R;
import com.ellerio.sdks.activity.OrderDetailActivity;
import com.ellerio.sdks.activity.RechargeActivity;
import com.ellerio.sdks.application.SdksApplication;
import com.ellerio.sdks.callback.ConfirmCallback;
import com.ellerio.sdks.entity.bean.Notice;
import com.ellerio.sdks.entity.bean.Packet;
import com.ellerio.sdks.entity.bean.ParentOrder;
import com.ellerio.sdks.entity.response.BaseResponse;
import com.ellerio.sdks.request.ApiClient;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.HelperCallback;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.speech.SpeechHelper;
import com.ellerio.sdks.util.DateFormats;
import com.ellerio.sdks.util.MapUtils;
import com.ellerio.sdks.util.PrefsHelper;
import com.ellerio.sdks.view.DialogFactory;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Also acts as the ConfirmCallback for the recharge dialog and as the HelperCallback that the
 * ApiClient reports to.
 */
public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener,ConfirmCallback,HelperCallback {

    private String param1;
    private String param2;

    private OnFragmentInteractionListener listener;

    RecyclerView recyclerView;
    PacketAdapter adapter;
    LinearLayoutManager layoutManager;
    ImageView logoImage;

    /**
     * Sends every request this screen makes. It is created in onCreate with this fragment as the
     * callback, so results arrive in handleEvent.
     */
    ApiClient presenter;
    ScrollView emptyView;
    /**
     * Created by the first refreshPackets call and restarted by every later one, so a refresh of
     * any kind pushes the next automatic refresh a full 30 s away.
     */
    RefreshCountDownTimer countDownTimer;
    /**
     * Id of the packet last grabbed or cancelled. The row listeners set it before sending their
     * request, and a successful grab reads it to open that packet's detail.
     */
    long currentOrderId;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Backing list for PacketAdapter, which reads it directly. A page 0 reply replaces its
     * contents, and later pages append to it.
     */
    List<Packet> packets = new ArrayList<Packet>();
    /**
     * page is the next page to request. It is sent with each list request, matched against each
     * reply, and raised only when a reply brings at least one packet. lastVisiblePosition holds
     * the last visible adapter position, updated by the scroll listener.
     */
    int page = 0,lastVisiblePosition;
    private int pageSize = 5;
    SwipeRefreshLayout refreshLayout;
    /**
     * True from each onResume until the first global layout after it, so the logo reveal runs once
     * per resume.
     */
    boolean firstLayout = true;


    /**
     * The arguments go into a Bundle so they survive when the framework recreates the fragment
     * through the empty constructor.
     */
    public static HomeFragment newInstance(String param1, String param2) {

        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        // A dialog built for an earlier activity can't show on this one.
        rechargeDialog = null;
        try {
            // If the host activity does not implement the interface, the cast fails at once with a
            // message naming that activity.
            listener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()+" must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A retained instance keeps its lists, page and timer across configuration changes.
        // onCreate and onDestroy therefore run once per fragment, not once per activity.
        setRetainInstance(true);
        if (getArguments() != null) {

            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }

        // Created here rather than in onCreateView, so a single client serves the fragment's whole
        // retained life.
        presenter = new ApiClient(getActivity(),this);
        registerNoticeReceiver();
    }

    private ViewFlipper noticeFlipper;
    private Animation inAnimation, outAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        noticeFlipper = (ViewFlipper) view.findViewById(R.id.home_notice_flipper);

        inAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.push_up_in_anim);
        outAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.push_up_out_anim);

        noticeFlipper.setInAnimation(inAnimation);
        noticeFlipper.setOutAnimation(outAnimation);

        emptyView = (ScrollView) view.findViewById(R.id.empty_text);
        logoImage = (ImageView)view.findViewById(R.id.main_logo_img);
        // Fires on every layout pass of the logo's view tree. GlobalLayoutListener uses
        // firstLayout to act only once per resume.
        logoImage.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

        layoutManager = new LinearLayoutManager(getActivity());

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.grab_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.refresh_refresh, R.color.refresh_finish,
                R.color.refresh_loading);
        recyclerView = (RecyclerView) view.findViewById(R.id.grab_list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new PacketAdapter(this);
        recyclerView.setAdapter(adapter);
        // The scroll listener loads the next page when scrolling stops on the last row, and allows
        // pull-to-refresh only while the list is at the top.
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));

        // Runs each time the view is created. The timer always restarts, but the packet request
        // goes out only once a mobile number, a location fix and a city code are all known.
        refreshPackets();
        requestSummary();

        return view;
    }

    private android.support.v7.app.AlertDialog rechargeDialog;

    @Override
    public void onDestroy() {

        super.onDestroy();
        // A dialog still showing after its activity is gone would leak its window, so it is
        // dismissed here.
        if(rechargeDialog != null && rechargeDialog.isShowing())
            rechargeDialog.dismiss();

        // Unregisters on the application context, the same context registerNoticeReceiver
        // registered on.
        getActivity().getApplicationContext().unregisterReceiver(receiver);
        // Clearing the announced ids means the first packet of a later fragment's first load is
        // spoken again.
        SdksApplication.notifiedPacketIds.clear();
        refreshLayout.setRefreshing(false);
        // Stops further automatic refreshes once the fragment is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onDetach() {

        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the logo reveal for the next layout pass.
        firstLayout = true;
        MobclickAgent.onPageStart("HomeFragment");
    }

    // Shows the peak-time subsidy notice while the order's activity period is running
    private void showActivityPromotion(ParentOrder parentOrder) {

        String startTime = parentOrder.getActivityStart();
        String endTime = parentOrder.getActivityEnd();
        int type = parentOrder.getActivityType();
        // If either bound is missing, nothing is added and the notice strip is left as it is.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime))
            return;

        Calendar ca = Calendar.getInstance();
        Date date = ca.getTime();
        int year = ca.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added before the month goes into the date string.
        int month = ca.get(Calendar.MONTH) + 1;
        int day = ca.get(Calendar.DAY_OF_MONTH);

        // Type 1 bounds are times of day, joined to today's date and parsed with minuteFormat.
        // Type 2 bounds are full timestamps, parsed with secondFormat. Any other type adds
        // nothing.
        if (type == 1) {

            try {

                // Month and day are not zero-padded. For example, year Y, month 3, day 5 with
                // start "11:00" gives "Y-3-5 11:00", which minuteFormat must accept.
                String sDateString = year + "-" + month + "-" + day + " " + startTime;
                String eDateString = year + "-" + month + "-" + day + " " + endTime;
                Date sd = DateFormats.minuteFormat.parse(sDateString);
                Date ed = DateFormats.minuteFormat.parse(eDateString);
                // Both comparisons are strict, so the notice is not added at exactly the start or
                // the end instant.
                if (date.after(sd) && date.before(ed)) {

                    String content = "当前为高峰模式，每单完成补贴"+parentOrder.getAmount()+"元";
                    // The notice is added only if no notice with the same text exists, so repeated
                    // list replies within the period add it once. A different amount gives a
                    // different text, and so a second notice.
                    if (!hasNotice(content)) {

                        Notice notice = new Notice();
                        notice.setTitle(content);
                        notices.add(notice);
                        refreshNotices();
                    }
                }
            } catch (Exception e) {

                // A parse failure hides the whole notice strip, including any notices already in
                // it.
                noticeFlipper.setVisibility(View.GONE);
            }
        } else {

            try {

                if (type == 2) {

                    Date sd = DateFormats.secondFormat.parse(startTime);
                    Date ed = DateFormats.secondFormat.parse(endTime);
                    if (date.after(sd) && date.before(ed)) {

                        String content = "当前为高峰模式，每单完成补贴"+parentOrder.getAmount()+"元";
                        if (!hasNotice(content)) {

                            Notice notice = new Notice();
                            notice.setTitle(content);
                            notices.add(notice);
                            refreshNotices();
                        }
                    }
                }
            } catch (Exception e) {

                noticeFlipper.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Exact title comparison. A null or empty title matches nothing, so notices without a title
     * are added again on every code 29 result.
     */
    private boolean hasNotice(String content) {

        for (Notice notice : notices) {

            String title = notice.getTitle();
            if (!TextUtils.isEmpty(title) && title.equals(content)) {
                return true;
            }
        }
        return false;
    }

    private HomeUpdateReceiver receiver;

    /**
     * Registered in onCreate and unregistered in onDestroy, on the application, as the retained
     * fragment outlives its first activity.
     */
    private void registerNoticeReceiver() {

        receiver = new HomeUpdateReceiver (this);

        IntentFilter filter = new IntentFilter();
        // These action strings must match those in the broadcasts meant to reach
        // HomeUpdateReceiver.
        filter.addAction("UPDATE_GRAB_LIST_ACTION");
        filter.addAction("UPDATE_NOTICE_LIST_ACTION");

        getActivity().getApplicationContext().registerReceiver(receiver,filter);
    }

    final void requestSummary() {

        // handleEvent merges notice results in its code 29 branch.
        presenter.execute(RequestFactory.getNotices(getActivity()));
    }

    /**
     * Each code 29 result adds the notices whose title this list does not hold yet, and nothing
     * here removes entries.
     */
    List<Notice> notices = new ArrayList<Notice>();

    private void refreshNotices() {

        // Views are rebuilt from the whole list each time. Flipping is stopped first, so it
        // resumes only when at least two notices remain.
        noticeFlipper.removeAllViews();
        noticeFlipper.stopFlipping();
        if (notices.size() > 0) {

            noticeFlipper.setVisibility(View.VISIBLE);
            View view;
            for (Notice notice : notices) {

                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_summary,null);

                TextView titleText = (TextView) view.findViewById(R.id.summary_text);
                String title = notice.getTitle();
                String url = notice.getUrl();
                if (!TextUtils.isEmpty(title))
                    titleText.setText(title);

                // Only notices with a URL are clickable, and a click opens that URL in a web view.
                if (!TextUtils.isEmpty(url)) {
                    view.setOnClickListener(new NoticeClickListener(this, url));
                }
                noticeFlipper.addView(view);
            }

            // A single notice stays still, since flipping needs at least two children.
            if (noticeFlipper.getChildCount() > 1)
                noticeFlipper.startFlipping();
        } else {

            noticeFlipper.setVisibility(View.GONE);
        }
    }

    final void refreshPackets() {

        // Restart the periodic auto refresh
        if (countDownTimer == null) {
            // One timer of 30 000 ms, with 1 000 ms ticks, is created once and then reused.
            countDownTimer = new RefreshCountDownTimer(this,
                    30000L,1000);
        }
        // Cancelling before starting restarts the full 30 s, so a manual refresh or a page load
        // delays the next automatic refresh.
        countDownTimer.cancel();
        countDownTimer.start();

        // getActivity() is null while a retained fragment has no host activity. The request is
        // then skipped, but the timer still runs.
        if (getActivity() != null) {
            String mobile = PrefsHelper.loadString(getActivity(), "DB_USER", "USER_MOBILE");
            // A stored mobile number, a location fix and a non-empty city code are all required.
            // If any is missing, no request is sent and the list stays as it is.
            if (!TextUtils.isEmpty(mobile) && SdksApplication.lastLocation != null && !TextUtils.isEmpty(SdksApplication.cityCode)) {

                // The page sent here is the one handleEvent checks the reply's "page" parameter
                // against.
                presenter.execute(RequestFactory.getParentOrders(getActivity(), page, pageSize, SdksApplication.cityCode));
            }
        }
    }

    @Override
    public void handleEvent(ApiRequest request) {

        switch (request.requestCode) {
            case 8: {

                // A cached result, or a reply for a page other than the one asked for now, leaves
                // the list unchanged but still updates the empty view and clears the spinner.
                if (!request.cache && request.getParams().contains(new BasicNameValuePair("page", page + ""))) {

                    // The clear waits for the reply to page 0, so the old rows stay on screen
                    // while the request is in flight.
                    if (page == 0)
                        packets.clear();
                    ParentOrder parentOrder = (ParentOrder) request.extra;
                    if (parentOrder != null) {

                        // May add the peak-time notice to the strip before the packets are merged.
                        showActivityPromotion(parentOrder);

                        List<Packet> ps = parentOrder.getPackets();
                        if (ps != null) {

                            for (int i = 0; i < ps.size(); i++) {

                                Packet packet = ps.get(i);
                                AMapLocation location = SdksApplication.lastLocation;
                                double lati = packet.getLatitude();
                                double lon = packet.getLongitude();
                                // The distance is computed only when there is a fix and both
                                // coordinates are above 0. Otherwise this code leaves the packet's
                                // distance untouched.
                                if (location != null && lati > 0 && lon > 0) {

                                    packet.setDistance(MapUtils.distanceBetween(
                                            new LatLng(location.getLatitude(), location
                                                    .getLongitude()), new LatLng(lati, lon)
                                    ));
                                }
                                packets.add(packet);
                                // Announce only a first packet of a full reload that has not been seen before
                                if (page == 0 && i == 0 && !SdksApplication.notifiedPacketIds.contains(packet.getId()))
                                    SpeechHelper.getInstance(getActivity()).speak("神盾骑士，您有新订单");
                                // Every loaded id is recorded, not only the first one, so a packet
                                // already seen on any page is not announced when it later becomes
                                // first on page 0.
                                SdksApplication.notifiedPacketIds.add(packet.getId());
                            }

                            // An empty page leaves page as it is, so the next scroll to the end
                            // asks for the same page again. For example, after pages 0 and 1 each
                            // return packets, page is 2.
                            if (ps.size() > 0)
                                page++;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                if (packets.size() > 0) {

                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {

                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }

                // Clears the spinner one second after every list reply, whether or not the reply
                // changed the list.
                new Handler().postDelayed(new RefreshRunnable(this), 1000);
            }
                break;
            case 10 : {

                // When request.cache is set, the BaseResponse in request.data is checked. Response
                // code 10 shows the recharge confirm dialog, and any other code does nothing here.
                if (request.cache) {

                    BaseResponse res = (BaseResponse) request.data;
                    if (10 == res.getCode()) {

                        // Built once per attached activity and then reused, so repeated failed
                        // grabs show the same dialog.
                        if (rechargeDialog == null) {

                            rechargeDialog =
                                    DialogFactory.buildConfirmDialog(
                                            getActivity(), "账户余额不足，是否去充值？", this
                                    );
                        }
                        rechargeDialog.show();
                    }
                } else {

                    // A successful grab reloads from page 0, opens the detail of the order in
                    // currentOrderId, and broadcasts UPDATE_ACTION.
                    page = 0;
                    refreshPackets();
                    Intent it = new Intent(getActivity(), OrderDetailActivity.class);
                    it.putExtra("id", currentOrderId);
                    startActivity(it);
                    Intent intent = new Intent("UPDATE_ACTION");
                    getActivity().sendBroadcast(intent);
                }
            }
                break;
            case 29: {

                if (!request.cache) {

                    // Unchecked cast: for this code, request.extra must be a List<Notice>.
                    List<Notice> notices = (List<Notice>) request.extra;
                    if (notices != null && notices.size() > 0) {

                        for (Notice notice : notices) {
                            // Duplicates are found by title against the current list, so a server
                            // notice whose text equals the peak-time notice is not added twice.
                            if (!hasNotice(notice.getTitle()))
                                this.notices.add(notice);
                        }
                        refreshNotices();
                    }
                }
            }
            	break;
        }
    }

    @Override
    public void onConfirm() {

        // Confirming the recharge dialog opens the recharge screen. Cancelling only lets the
        // dialog close.
        startActivity(new Intent(getActivity(),RechargeActivity.class));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh restarts paging at 0, and drops the old end-of-list position until the
        // next scroll updates it.
        page = 0;
        lastVisiblePosition = 0;
        refreshPackets();
    }
}
